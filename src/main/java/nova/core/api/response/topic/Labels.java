/*
 * Holds a label's title and background color as Gson reads them from the title and
 * background_color keys.
 */
package nova.core.api.response.topic;

import java.io.Serializable;

public class Labels implements Serializable {
    private String background_color;

    private String title;

    public String getBackgroundColor() {
        return background_color;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getBackgroundColor; this underscore form matches the setter below.
     */
    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ClassPojo [background_color = " + background_color + ", title = " + title + "]";
    }
}
