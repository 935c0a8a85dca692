/*
 * Holds a video's id and resume position, read by Gson from video_id and start_position.
 */
package nova.core.api.response;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Duration;

public class Playback {

    @SerializedName("video_id")
    private String id;

    @SerializedName("start_position")
    private String startPosition;


    public String getId() {
        return id;
    }

    public String getStartPosition() {
        return startPosition;
    }

    /**
     * Parses both ISO-8601 durations, divides whole seconds, and rounds the percentage up: for
     * example, PT10S of PT30S gives 33.3, which becomes 34. A zero total gives Integer.MAX_VALUE
     * through the cast, or 0 if the start is zero too.
     */
    public int getProgress(String duration) {

        Duration d = Duration.parse(duration);
        Duration s = Duration.parse(startPosition);

        double ds = d.getSeconds();
        double ss = s.getSeconds();

        double progress = ss / ds * 100;

        return (int) Math.ceil(progress);
    }
}
