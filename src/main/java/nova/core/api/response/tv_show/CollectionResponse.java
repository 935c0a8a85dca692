/*
 * Gson model of a collection page: its seasons, the one season already expanded as SeasonDetails,
 * description, links and external links. Unlike the other models here it is not Serializable, and
 * nothing sets its fields outside parsing.
 */
package nova.core.api.response.tv_show;

import com.google.gson.annotations.SerializedName;

import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicLinks;

public class CollectionResponse {
    private String id;
    private Items.Type type;
    private String title;
    private Season[] seasons;
    /**
     * Full details of one season, read from selected_season; the plain Season array lists every
     * season.
     */
    @SerializedName("selected_season")
    private SeasonDetails selectedSeason;
    private String description;
    private TopicLinks links;
    @SerializedName("external_links")
    private ExternalLink[] externalLinks;

    public String getId() {
        return id;
    }

    public Items.Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Season[] getSeasons() {
        return seasons;
    }

    public SeasonDetails getSelectedSeason() {
        return selectedSeason;
    }

    public String getDescription() {
        return description;
    }

    public TopicLinks getLinks() {
        return links;
    }

    public ExternalLink[] getExternalLinks() {
        return externalLinks;
    }
}
