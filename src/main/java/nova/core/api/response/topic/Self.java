/*
 * Unlike the screen package's Self, href here has a setter, so code can change the link after
 * parsing.
 */
package nova.core.api.response.topic;

import java.io.Serializable;

/**
 * Gson model for an item's own link, the topic path it opens.
 */
public class Self implements Serializable {
    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
