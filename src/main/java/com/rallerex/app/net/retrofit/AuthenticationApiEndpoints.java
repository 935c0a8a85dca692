package com.rallerex.app.net.retrofit;

import com.rallerex.app.net.retrofit.data.AuthResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Defines the HTTP endpoints which auth system supports for all authentication related actions.
 *
 * Note: All post parameters are typed as form url encoded ones.
 */
public interface AuthenticationApiEndpoints {
	/**
	 * Logs in the user using the users login and password.
	 * @param login User's login
	 * @param password User's password
	 * @param grantType Grant type
	 * @return Authentication response
	 */
	@FormUrlEncoded
	@POST("auth/signInWithPassword")
	Call<AuthResponse> signInWithPassword(@Field("username") String login,
										  @Field("password") String password,
										  @Field("grant_type") String grantType);

	/**
	 * Authenticates a user to use the API using an identity provider.
	 * @param provider The provider who issued the assertion
	 * @param assertion The assertion provided by the provider
	 * @param grantType Grant type
	 */
	@FormUrlEncoded
	@POST("auth/signInWithIdentity")
	Call<AuthResponse> signInWithIdentity(@Field("provider") String provider,
										  @Field("assertion") String assertion,
										  @Field("grant_type") String grantType);

	/**
	 * Authenticates a user anonymously.
	 */
	@POST("auth/authorizeAnonymous")
	Call<AuthResponse> authorizeAnonymous();

	/**
	 * Request password reset.
	 * @param email User's email.
	 */
	@FormUrlEncoded
	@POST("auth/requestPasswordReset")
	Call<Void> resetPassword(@Field("email") String email);

	/**
	 * Signs up a new user.
	 *
	 * @param username Username
	 * @param password Password
	 * @param fullName Full name of the user
	 * @param receiveNewsletters Does user want to receive newsletters
	 * @return Authentication response.
	 */
	@FormUrlEncoded
	@POST("auth/signUp")
	Call<AuthResponse> signUp(@Field("username") String username,
							  @Field("password") String password,
							  @Field("full_name") String fullName,
							  @Field("mail_subscribed") boolean receiveNewsletters);

	/**
	 * Obtains an access token based on the provided refresh token.
	 *
	 * @param refreshToken Refresh token
	 * @param grantType Grant type
	 * @return Authentication response.
	 */
	@FormUrlEncoded
	@POST("auth/token")
	Call<AuthResponse> token(@Field("refresh_token") String refreshToken,
							 @Field("grant_type") String grantType);
}
