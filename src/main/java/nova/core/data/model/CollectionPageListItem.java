/*
 * Value object for one list entry, holding identifiers, display text, a video URL, season and
 * episode numbers, and arrays of genres, brands and tags. Every field is set once in the
 * constructor, except duration, which setDuration may replace. equals and hashCode compare
 * contents, including arrays element by element.
 */
package nova.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import nova.core.api.response.topic.Brands;
import nova.core.api.response.topic.Genres;
import nova.core.api.response.topic.Items;

public class CollectionPageListItem implements Serializable {
    /**
     * This annotation fixes the JSON key Gson uses for slug, and the one on tags does the same for
     * that field.
     */
    @SerializedName("slug")
    private final String slug;
    private final String id;
    private final Items.Type type;
    private final String image;
    private final String label;
    /**
     * The boxed Long lets null stand for no show; hasTvShowId checks only for null, so a value of
     * 0L still counts as present.
     */
    private final Long tvShowId;
    private final String title;
    private final String subTitle;
    private final String secondSubTitle;
    private final String videoUrl;
    private final int seasonNumber;
    private final int episodeNumber;
    /**
     * This is the only non-final field, and it feeds equals and hashCode, so changing it on an
     * item held in a HashSet or used as a HashMap key leaves that item in the wrong bucket.
     */
    private String duration;
    private final Genres[] genres;
    private final Brands[] brands;
    @SerializedName("tags")
    private final String[] tags;

    public CollectionPageListItem(String slug, String id, Items.Type type, String image, String label,
            Long tvShowId, String title, String subTitle, String secondSubTitle, String videoUrl,
            int seasonNumber, int episodeNumber, String duration,
            Genres[] genres, Brands[] brands, String[] tags) {
        this.slug = slug;
        this.id = id;
        this.type = type;
        this.image = image;
        this.label = label;
        this.tvShowId = tvShowId;
        this.title = title;
        this.subTitle = subTitle;
        this.secondSubTitle = secondSubTitle;
        this.videoUrl = videoUrl;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.duration = duration;
        this.genres = genres;
        this.brands = brands;
        this.tags = tags;
    }

    public String getSlug() {
        return slug;
    }

    public String getId() {
        return id;
    }

    public Items.Type getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public Long getTvShowId() {
        return tvShowId;
    }

    /**
     * The stored array itself is returned, not a copy, so writing into it changes this item's
     * equality and hash.
     */
    public Brands[] getBrands() {
        return brands;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSecondSubTitle() {
        return secondSubTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean hasTvShowId() {
        return tvShowId != null;
    }

    public Genres[] getGenres() {
        return genres;
    }

    public String[] getTags() {
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means a subclass instance never equals a plain
        // CollectionPageListItem, even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CollectionPageListItem that = (CollectionPageListItem) o;
        // The cheap int comparisons run first. slug is dereferenced directly, so it must be
        // non-null on this side, while all other references go through null-tolerant
        // Objects.equals or Arrays.equals.
        return seasonNumber == that.seasonNumber && episodeNumber == that.episodeNumber
                && slug.equals(that.slug) && Objects.equals(id, that.id) && Objects.equals(tvShowId,
                that.tvShowId) && type == that.type && Objects.equals(image, that.image) && Objects.equals(
                label, that.label) && Objects.equals(title, that.title) && Objects.equals(subTitle,
                that.subTitle) && Objects.equals(secondSubTitle, that.secondSubTitle)
                && Objects.equals(videoUrl, that.videoUrl)
                && Objects.equals(duration, that.duration) && Arrays.equals(genres, that.genres)
                && Arrays.equals(brands, that.brands)
                && Arrays.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        // The arrays are left out of Objects.hash, which would hash them by identity; folding them
        // in separately with Arrays.hashCode keeps the hash consistent with the content-based
        // Arrays.equals.
        int result = Objects.hash(slug, id, tvShowId, type, image, label, title, subTitle,
                secondSubTitle, videoUrl, seasonNumber, episodeNumber, duration);
        // With r from the line above, the result becomes ((31r + g)·31 + b)·31 + t, where g, b and
        // t are the array hashes, and a null array contributes 0.
        result = 31 * result + Arrays.hashCode(genres);
        result = 31 * result + Arrays.hashCode(brands);
        result = 31 * result + Arrays.hashCode(tags);
        return result;
    }
}
