/*
 * Gson model of one clip from a TV show response. Gson fills the private fields from JSON keys,
 * and the getters only read them back. Keys missing from the JSON leave their fields null, and
 * fields without @SerializedName match keys by their Java name.
 */
package nova.core.api.response.tv_show;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nova.core.api.response.topic.Brands;
import nova.core.api.response.topic.Genres;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.Labels;
import nova.core.api.response.topic.TopicLinks;

/**
 * Java serialization of a Clip succeeds only if its non-null Brands, TopicLinks, Labels and Genres
 * values are serializable too.
 */
public class Clip implements Serializable {
    @SerializedName("slug")
    private String slug;
    private String id;
    @SerializedName("tv_show_id")
    private Long tvShowId;
    @SerializedName("brands")
    private Brands[] brands;
    @SerializedName("tags")
    private String[] tags;
    private String title;
    @SerializedName("links")
    private TopicLinks links;
    private Labels[] labels;
    private Items.Type type;
    private String duration;
    private Genres[] genres;

    public String getSlug() {
        return slug;
    }

    public String getId() {
        return id;
    }

    public Long getTvShowId() {
        return tvShowId;
    }

    public Brands[] getBrands() {
        // Returns the stored array itself, so changes made through it show in this Clip.
        return brands;
    }

    public String[] getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public TopicLinks getLinks() {
        return links;
    }

    public Labels[] getLabels() {
        return labels;
    }

    public Items.Type getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public Genres[] getGenres() {
        return genres;
    }
}
