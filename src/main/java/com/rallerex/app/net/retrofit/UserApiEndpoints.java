package com.rallerex.app.net.retrofit;

import com.rallerex.app.net.retrofit.data.AuthResponse;
import com.rallerex.app.net.retrofit.data.UserProfile;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Defines the HTTP endpoints for accessing the user-specific data
 * and performing authentication related actions.
 */
public interface UserApiEndpoints {

	/**
	 * The interceptor and authenticator set up in UserService attach the bearer token to these
	 * calls.
	 */
	@GET("users/me")
	Call<UserProfile> getUserProfile();

	/**
	 * Signs out the currently logged in user. Based on the set flag it can sign out all devices.
	 *
	 * @param revokeAllRefreshTokens Boolean flag sent as the all devices parameter.
	 */
	@FormUrlEncoded
	@POST("users/me/signOut")
	Call<AuthResponse> signOut(@Field("all_devices") Boolean revokeAllRefreshTokens);

	/**
	 * Links current users account with an identity provider.
	 * @param provider The provider who issued the assertion
	 * @param assertion The assertion provided by the provider
	 * @param grantType Grant type
	 */
	@FormUrlEncoded
	@POST("auth/linkWithIdentity")
	Call<Void> linkWithIdentity(@Field("provider") String provider,
										  @Field("assertion") String assertion,
										  @Field("grant_type") String grantType);
}
