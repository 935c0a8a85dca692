/*
 * A missing id key leaves the int at its default of 0.
 */
package nova.core.api.response.topic;

import java.io.Serializable;

/**
 * Gson model for a genre; only the numeric id is read (see GenresExtensions).
 */
public class Genres implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
