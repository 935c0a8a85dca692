/*
 * A plain Room entity: each private field becomes a column named after it and is read and written
 * through its getter and setter pair. Renaming a field therefore renames its column and changes
 * the table's schema. Values other than the key are stored as given, with no checks.
 */
package nova.core.db.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One watched video of the watch history (the home screen's continue-watching row). The id is the
 * video's numeric id, so watching a video again replaces its entry. The date is the time it was
 * stored, as Date.toString() writes it.
 */
@Entity(tableName = "watch_history_videos")
public class WatchHistoryVideo {

    /**
     * Without autoGenerate, the key must be set before insert. An unset id stays 0, so two rows
     * left unset would share that key.
     */
    @PrimaryKey
    private int id;
    /**
     * The string video id is a column separate from the int key, and each is set through its own
     * setter.
     */
    private String videoId;
    private String title;
    private String description;
    private String imageUrl;
    private String videoUrl;
    /**
     * imageUrl, videoUrl and topicLink hold links as plain strings, and no format is checked.
     */
    private String topicLink;
    /**
     * episodNumber and seasonNumber are ints, so an unset value reads as 0 rather than null.
     */
    private int episodNumber;
    private int seasonNumber;
    private String category;
    /**
     * duration and availableTo are text columns stored as given; nothing here parses them.
     */
    private String duration;
    private String availableTo;
    private String tag;
    /**
     * Room stores this boolean as an integer column holding 1 or 0. The getter is named
     * getIsContentDetailEmpty, the field name with "get" in front.
     */
    private boolean isContentDetailEmpty;
    private String label;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTopicLink() {
        return topicLink;
    }

    public void setTopicLink(String topicLink) {
        this.topicLink = topicLink;
    }

    public int getEpisodNumber() {
        return episodNumber;
    }

    public void setEpisodNumber(int episodNumber) {
        this.episodNumber = episodNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAvailableTo() {
        return availableTo;
    }

    public void setAvailableTo(String availableTo) {
        this.availableTo = availableTo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getIsContentDetailEmpty() {
        return isContentDetailEmpty;
    }

    public void setIsContentDetailEmpty(boolean isContentDetailEmpty) {
        this.isContentDetailEmpty = isContentDetailEmpty;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
