package com.rallerex.app.net;

import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.auth.tokenmanager.AccessToken;
import com.rallerex.app.net.retrofit.errors.ErrorUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp calls this after a 401 to build a retried request; returning null gives up and hands the
 * 401 to the caller.
 */
public class AccessTokenAuthenticator implements Authenticator {
	public static class Factory {
		/**
		 * Every client built through this factory shares one instance, so the synchronized block
		 * below serialises refreshes across all of them.
		 */
		public static synchronized AccessTokenAuthenticator create() {
			return LazyHolder.AUTHENTICATOR;
		}

		private static class LazyHolder {
			static final AccessTokenAuthenticator AUTHENTICATOR = new AccessTokenAuthenticator();
		}
	}

	private RallerexAuth mAuth;

	private AccessTokenAuthenticator() {
		this.mAuth = RallerexAuth.getInstance();
	}

	@Override
	public Request authenticate(Route route, Response response) throws IOException {

		// Keep a reference to the access token that was invalid.
		AccessToken invalidAccessToken = mAuth.getCurrentAccessToken();

		// A scope error cannot be cured by a new token, so no retry is attempted.
		if("insufficient_scope".equals(ErrorUtils.parseAuthError(response).getError())) {
			return null;
		}

		// Only one thread refreshes at a time; others waiting here then see the replaced token and
		// reuse it instead of refreshing again.
		synchronized (this) {
			AccessToken accessToken = mAuth.getCurrentAccessToken();

			// Before we acquire the access token, we need to check if the invalid
			// access token we're holding has been replaced yet. This is inherently
			// a race condition so even with this check not all failures may be able
			// to be caught.
			// If the invalid access token hasn't been replaced, we should rebuild
			// the request with a new access token.
			//
			// If the tokens have changed then the refresh method has been called
			// before and we should just deliver the new request.
			if ((invalidAccessToken == null && accessToken == null)
					|| (invalidAccessToken != null && accessToken != null
					&& invalidAccessToken.getRaw().equals(accessToken.getRaw()))) {

				// Generate a new access token for the invalid one.
				if ((accessToken = refreshAccessToken()) == null) {
					return null;
				}
			} else if (accessToken == null) {
				return null;
			}

			// The count read from the request is increased by one on each retry, so a request sent
			// with 0 goes out again with 1.
			int retryCount = 0;
			if(response.request().header("X-Retry-Count") != null) {
				retryCount = Integer.parseInt(response.request().header("X-Retry-Count"));
			}

			return newRequestWithAccessToken(response.request(), accessToken.getRaw(), retryCount);
		}
	}

	private Request newRequestWithAccessToken(Request request, String accessToken, int retryCount) {
		return request.newBuilder()
				.header("Authorization", "Bearer " + accessToken)
				.header("X-Retry-Count", Integer.toString(retryCount + 1))
				.build();
	}

	/**
	 * Blocks the calling OkHttp thread until done. If the refresh fails it falls back to an
	 * anonymous sign-in; any failure or exception yields null.
	 */
	private AccessToken refreshAccessToken() {
		Task<AccessToken> token = mAuth.refreshTokens().continueWithTask(taskRef -> {
			if (!taskRef.isSuccessful()) {
				return mAuth.authorizeAnonymous().onSuccessTask(anonToken -> Tasks.forResult(mAuth.getCurrentAccessToken()));
			}

			return Tasks.forResult(mAuth.getCurrentAccessToken());
		});

		try {
			return Tasks.await(token);
		} catch (Exception e) {
			return null;
		}
	}
}
