/*
 * Describes one screen filter as Gson reads it: a slug, an id taken from the filter_id key, a
 * display name, a selected flag and an icon image. Only the name can be changed after parsing.
 */
package nova.core.api.response.screen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nova.core.api.response.topic.Image;

public class Filter implements Serializable {
    private String slug;

    @SerializedName("filter_id")
    private String id;

    private String name;
    /**
     * Defaults to false when the JSON omits the key.
     */
    private boolean selected;

    private Image icon;

    public String getId() {
        return id;
    }
    public String getSlug() {
        return slug;
    }
    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }
    public Image getIcon() {
        return icon;
    }

    public void setName(String name){
        this.name = name;
    }

    @Override
    public String toString() {
        return "ClassPojo [slug = " + slug + ", id = " + id + ", name = " + name + ", selected = " + selected + ", icon = " + icon + "]";
    }
}
