package com.rallerex.app.net.retrofit;

import android.content.Context;

import com.rallerex.app.net.AccessTokenAuthenticator;
import com.rallerex.app.net.AccessTokenInterceptor;

/**
 * REST service implementation to serve the {@link UserApiEndpoints} endpoints.
 */
public class UserService extends BaseService<UserApiEndpoints> {

	public UserService(Context context) {
		super(context);
	}

	/**
	 * Creates the retrofit API endpoints to use the user endpoints.
	 *
	 * @return API endpoints over HTTP for UserApiEndpoints.
	 */
	@Override
	public UserApiEndpoints create() {
		// The 401 handling retries with a refreshed token, so callers do not refresh by hand.
		mOkHttpClientBuilder.addInterceptor(AccessTokenInterceptor.Factory.create())
				.authenticator(AccessTokenAuthenticator.Factory.create());

		return createRetrofitApiEndpoints(mOkHttpClientBuilder.build(), UserApiEndpoints.class);
	}
}
