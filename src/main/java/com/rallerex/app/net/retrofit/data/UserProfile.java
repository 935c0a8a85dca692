/*
 * Account profile read from JSON by Gson, carrying identity, display name, photo link, status
 * flags and the lists of subscriptions and packages. Setters let app code fill or override the
 * identity, the name and the two lists after parsing. clientId is a local-only value that the
 * Expose flags keep out of both reading and writing.
 */
package com.rallerex.app.net.retrofit.data;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {
	@Expose(serialize = false)
	@SerializedName("uid")
	private String	uid;
	@Expose(serialize = false)
	@SerializedName("email")
	private String	email;
	@Expose(serialize = false)
	@SerializedName("full_name")
	private String	fullName;
	@Expose(serialize = false)
	@SerializedName("photo_uri")
	private String	photoUri;
	/**
	 * These are boxed Booleans that stay null when the reply omits the keys, so callers of
	 * getMailConfirmed and getActive must check before unboxing.
	 */
	@Expose(serialize = false)
	@SerializedName("mail_confirmed")
	private Boolean	mailConfirmed;
	@Expose(serialize = false)
	@SerializedName("is_active")
	private Boolean	isActive;
	@Expose(serialize = false)
	@SerializedName("subscriptions")
	private List<UserSubscription>	subscriptions;
	@Expose(serialize = false)
	@SerializedName("packages")
	private List<UserPackage>	packages;

	/**
	 * Both Expose directions are off, so on a Gson that honours Expose this field never comes from
	 * or goes to JSON; it only holds what setClientId stores.
	 */
	@Expose(deserialize = false, serialize = false)
	private String	clientId;

	public String getUid() { return uid; }
	public String getEmail() { return email; }
	public String getFullName() { return fullName; }
	/**
	 * A missing photo_uri leaves photoUri null, in which case this returns null; check the result
	 * before relying on it.
	 */
	public Uri getPhotoUri() { return photoUri == null ? null : Uri.parse(photoUri); }
	public Boolean getMailConfirmed() { return mailConfirmed; }
	public Boolean getActive() { return isActive; }
	public List<UserSubscription> getSubscriptions() { return subscriptions; }
	public List<UserPackage> getPackages() { return packages; }
	public void setClientId(String clientId) { this.clientId = clientId; }
	public String getClientId() { return clientId; }

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSubscriptions(List<UserSubscription> subscriptions) {
		this.subscriptions = subscriptions;
	}

	public void setPackages(List<UserPackage> packages) {
		this.packages = packages;
	}
}
