/*
 * Describes one screen section mapped from JSON: its kind, title, topic array, icon and optional
 * action link. Because topics is an array, equals and hashCode are written out by hand so that
 * arrays compare by content.
 */
package nova.core.api.response.screen

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Layout(
        @SerializedName("slug")
        val slug: String? = null,
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("topics")
        var topics: Array<Topic> = emptyArray(),
        @SerializedName("icon")
        val icon: Preview? = null,
        @SerializedName("action_link")
        val actionLink: ActionLink? = null
) : Serializable {

    // Compares topics by content; slug is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals a Layout.
        if (javaClass != other?.javaClass) return false

        other as Layout

        if (type != other.type) return false
        if (title != other.title) return false
        // Arrays need contentEquals here, because == on an array compares identity only.
        if (!topics.contentEquals(other.topics)) return false
        if (icon != other.icon) return false
        if (actionLink != other.actionLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over exactly the fields equals checks, so equal layouts
        // hash equally; a null type, icon or actionLink contributes 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        // Since topics is a var, assigning it after a Layout is stored in a hash-based collection
        // changes the hash.
        result = 31 * result + topics.contentHashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (actionLink?.hashCode() ?: 0)
        return result
    }

    enum class Type {
        @SerializedName("mosaic")
        MOSAIC,
        @SerializedName("horizontal_list")
        HORIZONTAL_LIST,
        @SerializedName("horizontal_group")
        HORIZONTAL_GROUP,
        @SerializedName("linear")
        LINEAR,
        @SerializedName("alphabetic")
        ALPHABETIC,
        @SerializedName("tv_featured")
        TV_FEATURED,
        @SerializedName("grid")
        GRID,
        @SerializedName("image_grid")
        IMAGE_GRID,
        /**
         * UNKNOWN has no SerializedName, so Gson matches it only by its constant name.
         */
        UNKNOWN;
    }

}
