/*
 * Holds the subscription packages list read from the JSON key "packages", empty by default.
 */
package nova.core.api.response.subscriptions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Subscriptions(@SerializedName("packages") val packages: List<Subscription> = listOf<Subscription>()) :
    Serializable
