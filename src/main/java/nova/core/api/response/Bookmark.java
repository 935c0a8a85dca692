/*
 * Holds one bookmark record that Gson maps from the JSON keys content_item_id and created_at, both
 * kept as raw strings with plain getters and setters.
 */
package nova.core.api.response;

import com.google.gson.annotations.SerializedName;

public class Bookmark {

    @SerializedName("content_item_id")
    String contentItemId;

    @SerializedName("created_at")
    String createdAt;

    public String getContentItemId() {
        return contentItemId;
    }

    public void setContentItemId(String id) {
        this.contentItemId = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
