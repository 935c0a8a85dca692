/*
 * Holds one follow record that Gson maps from content_item_id and created_at; the item id is a
 * nullable Long, so an absent key stays null, and the timestamp stays an unparsed string.
 */
package nova.core.api.response;

import com.google.gson.annotations.SerializedName;

public class Follow {

    @SerializedName("content_item_id")
    Long contentItemId;

    @SerializedName("created_at")
    String createdAt;


    public Long getContentItemId() {
        return contentItemId;
    }

    public void setContentItemId(Long id) {
        this.contentItemId = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
