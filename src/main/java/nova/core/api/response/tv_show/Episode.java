/*
 * One episode as Gson reads it from JSON, tied to its show and season by ids and numbers. Unlike
 * the other models here it also has setters for most fields, so code can build or change an
 * Episode by hand. Genres has no setter and stays null unless it is parsed. hasTvShowId is the
 * null check to use before reading the boxed show id.
 */
package nova.core.api.response.tv_show;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nova.core.api.response.topic.Brands;
import nova.core.api.response.topic.ContentDetails;
import nova.core.api.response.topic.Genres;
import nova.core.api.response.topic.TopicLinks;

public class Episode implements Serializable {
    @SerializedName("tv_show_id")
    private Long tvShowId;
    @SerializedName("season_id")
    private Long seasonId;
    @SerializedName("brands")
    private Brands[] brands;
    @SerializedName("tags")
    private String[] tags;
    @SerializedName("published_at")
    private String publishedAt;
    private String id;
    private String title;
    @SerializedName("slug")
    private String slug;
    @SerializedName("episode_number")
    private int number;
    @SerializedName("season_number")
    private int seasonNumber;
    @SerializedName("links")
    private TopicLinks links;
    /**
     * Typed as ContentDetails.Type, not the Items.Type used by Clip and SeasonDetails, so the JSON
     * value must match this enum; an unmatched name leaves it null.
     */
    private ContentDetails.Type type;
    private String duration;
    private Genres[] genres;
    @SerializedName("tv_show_name")
    private String tvShowName;
    /**
     * Declared as Object[], so Gson fills each element with generic values such as maps, lists,
     * strings or doubles rather than a model type.
     */
    private Object[] labels;

    public String getSlug() {
        return slug;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public TopicLinks getLinks() {
        return links;
    }

    public Object[] getLabels() {
        return labels;
    }

    public Long getTvShowId() {
        return tvShowId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public Brands[] getBrands() {
        return brands;
    }

    public String getTvShowName() {
        return tvShowName;
    }

    public ContentDetails.Type getType() {
        return type;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getDuration() {
        return duration;
    }

    public Genres[] getGenres() {
        return genres;
    }

    public String[] getTags() {
        return tags;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(ContentDetails.Type type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvShowName(String tvShowName) {
        this.tvShowName = tvShowName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setLabels(Object[] labels) {
        this.labels = labels;
    }

    public void setTvShowId(Long tvShowId) {
        this.tvShowId = tvShowId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setBrands(Brands[] brands) {
        this.brands = brands;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setLinks(TopicLinks links) {
        this.links = links;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * True only when tv_show_id was present or set; for example an episode parsed without that key
     * returns false.
     */
    public boolean hasTvShowId() {
        return tvShowId != null;
    }
}
