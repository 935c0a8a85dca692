/*
 * A deserialized subscription entry linking a subscription group id to its expiry time. Both are
 * object types, so they are null when the reply omits them.
 */
package com.rallerex.app.net.retrofit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class UserSubscription implements Serializable {
	@Expose(serialize = false)
	@SerializedName("subscription_group_id")
	private Integer	subscriptionGroupId;

	@Expose(serialize = false)
	@SerializedName("expires_at")
	private Date	expiresAt;

	public Integer getSubscriptionGroupId() {
		return subscriptionGroupId;
	}
	public Date getExpiresAt() {
		return expiresAt;
	}
}
