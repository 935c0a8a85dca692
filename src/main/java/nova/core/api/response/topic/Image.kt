/*
 * Image link read from JSON. href has no default, and width and height stay null when absent.
 */
package nova.core.api.response.topic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Image(
   @SerializedName("templated") val isTemplated: Boolean = false,
   @SerializedName("href") val href: String,
   @SerializedName("width") val width: Int? = null,
   @SerializedName("height") val height: Int? = null,
) : Serializable
