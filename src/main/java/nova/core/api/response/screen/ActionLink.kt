/*
 * Holds a titled link that Gson maps from JSON through the SerializedName keys; title and url are
 * required, while color, background and image default to null.
 */
package nova.core.api.response.screen

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import nova.core.api.response.topic.Image

data class ActionLink(
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("background")
        val background: String? = null,
        @SerializedName("image")
        val image: Image? = null
) : Serializable
