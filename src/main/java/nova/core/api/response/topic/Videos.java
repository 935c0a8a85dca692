/*
 * Read-only: Gson fills href from its JSON key, and there is no setter.
 */
package nova.core.api.response.topic;

import java.io.Serializable;

/**
 * Gson model for the link to a topic's videos.
 */
public class Videos implements Serializable {
    private String href;

    public String getHref() {
        return href;
    }
}
