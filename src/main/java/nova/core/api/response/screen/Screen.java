/*
 * Gson sets href from the JSON key of the same name. A missing key leaves it null.
 */
package nova.core.api.response.screen;

import java.io.Serializable;

/**
 * Gson model for the link to the screen a topic opens.
 */
public class Screen implements Serializable {
    private String href;

    public String getHref() {
        return href;
    }
}
