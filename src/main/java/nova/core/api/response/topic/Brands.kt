/*
 * Brand reference parsed from JSON, where the key "title" fills name.
 */
package nova.core.api.response.topic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Brands(@SerializedName("id") val id: Int = 0, @SerializedName("title") val name: String = "") :
    Serializable
