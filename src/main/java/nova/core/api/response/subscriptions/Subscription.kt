/*
 * Describes one purchasable subscription package that Gson maps from JSON. It carries two
 * SubscriptionPrice values, a system price and a localized price, plus an optional
 * SubscriptionGroup; type and period are free-form strings rather than enums.
 */
package nova.core.api.response.subscriptions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Through the Kotlin constructor, packageId defaults to 0 and the three flags default to false;
 * the remaining non-null fields must be supplied.
 */
data class Subscription(
        @SerializedName("package_id")
        val packageId: Int = 0,
        @SerializedName("type")
        val type: String,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("market_product_id")
        val marketProductId: String,
        @SerializedName("system_price")
        val systemPrice: SubscriptionPrice,
        @SerializedName("localized_price")
        val localizedPrice: SubscriptionPrice,
        @SerializedName("short_title")
        val shortTitle: String,
        @SerializedName("subscription_group")
        val subscriptionGroup: SubscriptionGroup? = null,
        @SerializedName("period")
        val period: String? = null,
        @SerializedName("is_test")
        val isTest: Boolean = false,
        @SerializedName("is_bundle")
        val isBundle: Boolean = false,
        @SerializedName("has_credits")
        val hasCredits: Boolean = false
) : Serializable
