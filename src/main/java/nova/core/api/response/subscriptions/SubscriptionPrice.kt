/*
 * Price pair: the amount is kept as a String rather than a number, and the currency string is
 * optional.
 */
package nova.core.api.response.subscriptions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubscriptionPrice(
        @SerializedName("amount")
        val amount: String,
        @SerializedName("currency")
        val currency: String? = null
) : Serializable
