/*
 * Gson model of one external link, a URL with an icon image, both null if absent.
 */
package nova.core.api.response.tv_show;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nova.core.api.response.topic.Image;

public class ExternalLink implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("icon")
    private Image icon;

    public String getUrl() {
        return url;
    }

    public Image getIcon() {
        return icon;
    }
}
