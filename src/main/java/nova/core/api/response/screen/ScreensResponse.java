/*
 * setLayouts lets code replace the parsed array after parsing. Both getters return the stored
 * arrays themselves, not copies, so changes made to them reach this object.
 */
package nova.core.api.response.screen;

import java.io.Serializable;

/**
 * Gson model for a screen: its layouts in display order and, for filtered screens, the filters.
 * A missing layouts key reads as an empty array; a missing filters key reads as null.
 */
public class ScreensResponse implements Serializable {
    private Layout[] layouts = new Layout[0];

    private Filter[] filters;

    public Layout[] getLayouts() {
        return layouts;
    }

    public void setLayouts(Layout[] layouts) {
        this.layouts = layouts;
    }

    public Filter[] getFilters() {
        return filters;
    }
}
