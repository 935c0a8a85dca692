/*
 * Holds the play and dvr stream links of a stream response; the @Expose marks let a Gson instance
 * built to require @Expose still read and write both fields.
 */
package nova.core.api.response.streams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Links {
    @SerializedName("play")
    @Expose
    private StreamLink play;

    @SerializedName("dvr")
    @Expose
    private StreamLink dvr;

    public Links() {

    }

    public StreamLink getPlay() {
        return play;
    }

    public void setPlay(StreamLink play) {
        this.play = play;
    }

    public StreamLink getDvr() {
        return dvr;
    }

    public void setDvr(StreamLink dvr) {
        this.dvr = dvr;
    }
}
