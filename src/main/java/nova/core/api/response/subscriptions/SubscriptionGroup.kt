/*
 * Optional id and name of the group that a subscription belongs to.
 */
package nova.core.api.response.subscriptions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubscriptionGroup(@SerializedName("id") val id: String? = null,@SerializedName("name")  val name: String? =  null): Serializable
