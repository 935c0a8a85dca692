package nova.core.api.response.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the EPG link of a topic as an href plus a flag read from the JSON key templated; both can
 * be set after parsing.
 */
public class Epg implements Serializable {
    @SerializedName("templated")
    private boolean isTemplated;
    private String href;

    public boolean isTemplated() {
        return isTemplated;
    }

    public String getHref() {
        return href;
    }

    public void setTemplated(boolean templated) {
        isTemplated = templated;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public String toString() {
        return "ClassPojo [templated = " + isTemplated + ", href = " + href + "]";
    }
}
