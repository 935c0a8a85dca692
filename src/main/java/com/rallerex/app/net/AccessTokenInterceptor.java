/*
 * Adds a Bearer Authorization header carrying the current access token to each outgoing request.
 * The token is read per request, so a token replaced by AccessTokenAuthenticator is used from the
 * next call on.
 */
package com.rallerex.app.net;

import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.auth.tokenmanager.AccessToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenInterceptor implements Interceptor {
	public static class Factory {
		public static AccessTokenInterceptor create() {
			return new AccessTokenInterceptor();
		}
	}

	private RallerexAuth mAuth;

	private AccessTokenInterceptor() {
		this.mAuth = RallerexAuth.getInstance();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		AccessToken accessToken = mAuth.getCurrentAccessToken();

		Request request = chain.request();
		// Without a token the request goes out unchanged.
		if (accessToken != null) {
			String accessTokenStr = accessToken.getRaw();
			request = newRequestWithAccessToken(chain.request(), accessTokenStr);
		}

		return chain.proceed(request);
	}

	/**
	 * header() replaces any Authorization value already set.
	 */
	private Request newRequestWithAccessToken(Request request, String accessToken) {
		return request.newBuilder()
				.header("Authorization", "Bearer " + accessToken)
				.build();
	}
}
