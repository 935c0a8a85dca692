/*
 * Gson sets href from the JSON key of the same name. There is no setter, so the value comes only
 * from parsing.
 */
package nova.core.api.response.screen;

import java.io.Serializable;

/**
 * Gson model for a topic's own link on a screen.
 */
public class Self implements Serializable {
    private String href;

    public String getHref() {
        return href;
    }
}
