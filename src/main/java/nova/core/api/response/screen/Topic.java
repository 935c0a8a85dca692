/*
 * Describes one screen topic as Gson reads it: an id, an item count from total_items, and a link
 * set read from the links key into a ScreenLinks object. All three can be replaced after parsing.
 */
package nova.core.api.response.screen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {

    @SerializedName("links")
    private ScreenLinks screenLinks;

    /**
     * Stays 0 when the JSON has no total_items key.
     */
    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;

    }
    public ScreenLinks getScreenLinks() {
        return screenLinks;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setScreenLinks(ScreenLinks screenlinks) {
        this.screenLinks = screenlinks;
    }

    @Override
    public String toString() {
        // Prints only the links; the id and item count are left out.
        return "ClassPojo [screenLinks = " + screenLinks + "]";
    }
}
