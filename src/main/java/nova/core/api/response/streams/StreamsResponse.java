/*
 * A read-only model: the snake_case keys content_type and has_drm map to camelCase fields, and
 * links is parsed as a nested Links object. A missing string key leaves its field null.
 */
package nova.core.api.response.streams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of a video's stream list: the stream name ("hls", "dash", "mp4"...),
 * its MIME content type, whether it is DRM-protected, and its play/dvr links.
 */
public class StreamsResponse {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("content_type")
    @Expose
    private String contentType;

    @SerializedName("has_drm")
    @Expose
    private boolean drm;

    @SerializedName("links")
    @Expose
    private Links links;

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * drm is a primitive, so this returns false both when has_drm is false and when the key is
     * absent.
     */
    public boolean hasDrm() {
        return drm;
    }

    public Links getLinks() {
        return links;
    }
}
