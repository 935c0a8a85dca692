/*
 * Gson model of one season: its show id, season number, description, links and the Episode array
 * parsed inline. Because it is Serializable and holds Episode objects, serializing it also
 * serializes each episode and their nested values.
 */
package nova.core.api.response.tv_show;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nova.core.api.response.topic.Brands;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicLinks;

public class SeasonDetails implements Serializable {
    @SerializedName("tv_show_id")
    private Long tvShowId;
    @SerializedName("brands")
    private Brands[] brands;
    private String id;
    private String title;
    private String description;
    @SerializedName("season_number")
    private int number;
    @SerializedName("type")
    private Items.Type type;
    /**
     * Parsed in full from the nested JSON array; null when the key is absent, not an empty array.
     */
    private Episode[] episodes;
    @SerializedName("links")
    private TopicLinks links;
    @SerializedName("external_links")
    private ExternalLink[] externalLinks;

    public String getId() {
        return id;
    }

    public Long getTvShowId() {
        return tvShowId;
    }

    public Brands[] getBrands() {
        return brands;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getNumber() {
        return number;
    }

    public Items.Type getType() {
        return type;
    }

    public TopicLinks getLinks() {
        return links;
    }

    public Episode[] getEpisodes() {
        return episodes;
    }

    public ExternalLink[] getExternalLinks() {
        return externalLinks;
    }
}
