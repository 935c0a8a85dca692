/*
 * Holds one EPG program entry as Gson reads it. start_time, description and title match their JSON
 * keys by field name, while on_air and epg_day_group are renamed onto isOnAir and group.
 */
package nova.core.api.response.programs_epg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Programs implements Serializable {
    private String start_time;

    private String description;

    private String title;

    @SerializedName("on_air")
    private boolean isOnAir;
    /**
     * An absent key leaves this at 0, just as a missing on_air leaves the flag false.
     */
    @SerializedName("epg_day_group")
    private int group;

    public String getStartTime() {
        return start_time;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnAir() {
        return isOnAir;
    }

    public int getGroup() {
        return group;
    }

    @Override
    public String toString() {
        return "ClassPojo [start_time = " + start_time + ", description = " + description + ", title = " + title + ", on_air = " + isOnAir + "]";
    }

}
