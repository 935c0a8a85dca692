/*
 * Gson fills both fields by reflection: the "templated" key maps to isTemplated, and href uses its
 * field name as its key. There are no setters.
 */
package nova.core.api.response.screen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for a layout icon link; when templated is true, href holds {width} and {height}.
 */
public class Preview implements Serializable {
    @SerializedName("templated")
    private boolean isTemplated;
    private String href;

    public boolean isTemplated() {
        return isTemplated;
    }

    public String getHref() {
        return href;
    }
}
