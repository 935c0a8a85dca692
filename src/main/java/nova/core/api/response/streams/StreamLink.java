/*
 * @Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation. A plain Gson
 * reads href regardless.
 */
package nova.core.api.response.streams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one stream URL (play or dvr).
 */
public class StreamLink {
    @SerializedName("href")
    @Expose
    private String href;

    public String getHref() {
        return href;
    }
}
