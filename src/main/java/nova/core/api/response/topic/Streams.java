/*
 * Gson sets href from the JSON key of the same name. setHref lets code replace the link after
 * parsing.
 */
package nova.core.api.response.topic;

import java.io.Serializable;

/**
 * Gson model for an item's streams link, the URL the player asks for its stream list.
 */
public class Streams implements Serializable {
    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
