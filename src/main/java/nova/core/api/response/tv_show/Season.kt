/*
 * Serializable model of one TV show season read by Gson from JSON. Every field has a default, so
 * missing keys give empty strings, zero, false or empty links.
 */
package nova.core.api.response.tv_show

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nova.core.api.response.topic.TopicLinks

class Season(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("season_number") val number: Int = 0,
    @SerializedName("selected") val isSelected: Boolean = false,
    @SerializedName("links") val links: TopicLinks = TopicLinks()
) : Serializable
