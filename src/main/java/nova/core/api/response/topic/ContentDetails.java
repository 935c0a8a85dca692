/*
 * Holds the metadata of one content item as Gson reads it, including where an episode sits within
 * its show. Fields without @SerializedName take their JSON key from the field name. Only the show
 * name and the season and episode numbers can be changed after parsing.
 */
package nova.core.api.response.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentDetails implements Serializable {
    private String duration;

    private boolean has_seasons;

    /**
     * A boxed Long, so an absent show id stays null; hasTvShowId tests exactly that.
     */
    @SerializedName("tv_show_id")
    private Long tvShowId;

    /**
     * Missing season or episode numbers read as 0, not null.
     */
    @SerializedName("season_number")
    private int seasonNumber;

    @SerializedName("episode_number")
    private int episodeNumber;

    @SerializedName("slug")
    private String slug;

    @SerializedName("tv_show_name")
    private String tvShowName;

    private Type type;

    @SerializedName("view_count")
    private long viewCount;

    public String getSlug() {
        return slug;
    }
    /**
     * Boxes the primitive flag, so the result is never null; an absent key reads as false.
     */
    public Boolean getHasSeasons() { return has_seasons; }
    public String getDuration() {
        return duration;
    }
    public int getEpisodeNumber() {
        return episodeNumber;
    }
    public Long getTvShowId() {
        return tvShowId;
    }
    public String getTvShowName() {
        return tvShowName;
    }
    public int getSeasonNumber() {
        return seasonNumber;
    }
    public Type getType() {
        return type;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean hasTvShowId() {
        return tvShowId != null;
    }

    public void setTvShowName(String tvShowName) {
        this.tvShowName = tvShowName;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    @Override
    public String toString() {
        return "ClassPojo [duration = " + duration + ", episode_number = " + episodeNumber + ", tv_show_name = " + tvShowName + ", season_name = , season_number = " + seasonNumber + ", type = " + type + "]";
    }

    public enum Type {
        @SerializedName("linear")
        LINEAR,
        @SerializedName("clip")
        CLIP,
        @SerializedName("movie")
        MOVIE,
        @SerializedName("episode")
        EPISODE,
        @SerializedName("tv_show_video")
        TV_SHOW_VIDEO,
        @SerializedName("tv_show")
        TV_SHOW,
        @SerializedName("season")
        SEASON
    }
}
