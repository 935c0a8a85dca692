package nova.core.api.response.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Collects the link objects attached to a topic. Each one is a nested Gson object named after its
 * JSON key, except related_videos, which maps onto relatedVideos. videos and relatedVideos share
 * the Videos type and differ only in the key they come from.
 */
public class TopicLinks implements Serializable {
    private Epg epg;
    private Image image;
    private Streams streams;
    private Self self;
    private Videos videos;
    /**
     * Names the key explicitly, so this field matches related_videos whatever field naming policy
     * the Gson instance uses.
     */
    @SerializedName("related_videos")
    private Videos relatedVideos;

    public Epg getEpg() {
        return epg;
    }

    public void setEpg(Epg epg) {
        this.epg = epg;
    }

    public Image getImage() {
        return image;
    }

    public Streams getStreams() {
        return streams;
    }

    public Self getSelf() {
        return self;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setStreams(Streams streams) {
        this.streams = streams;
    }

    public void setSelf(Self self) {
        this.self = self;
    }

    public Videos getVideos() {
        return videos;
    }

    public void setVideos(Videos videos) {
        this.videos = videos;
    }

    public Videos getRelatedVideos() {
        return relatedVideos;
    }

    public void setRelatedVideos(Videos videos) {
        this.relatedVideos = videos;
    }

    @Override
    public String toString() {
        // Leaves relatedVideos out of the printed form.
        return "ClassPojo [epg = " + epg + ", image = " + image + ", streams = " + streams + ", self = " + self + ", videos = " + videos + "]";
    }
}
