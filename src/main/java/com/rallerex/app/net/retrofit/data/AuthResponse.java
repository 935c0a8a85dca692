/*
 * Holds the token reply of an authentication call as Gson reads it from JSON: the access and
 * refresh tokens, their lifetime, and the account's uid and email, offered through getters only.
 */
package com.rallerex.app.net.retrofit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponse {

	@Expose(serialize = false)
	@SerializedName("access_token")
	private String	accessToken;

	@Expose(serialize = false)
	@SerializedName("refresh_token")
	private String	refreshToken;

	@Expose(serialize = false)
	@SerializedName("expires_in")
	private int		expiresIn;

	@Expose(serialize = false)
	@SerializedName("uid")
	private String	uid;

	@Expose(serialize = false)
	@SerializedName("email")
	private String	email;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}
}
