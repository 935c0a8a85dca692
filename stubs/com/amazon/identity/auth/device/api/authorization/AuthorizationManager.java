// Stand-in for Login with Amazon's AuthorizationManager (Login with Amazon SDK), not served here.
// There is no Amazon sign-in page: every authorization answers cancelled, and no token is held.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        // Cancels at once on every registered listener instead of opening the Amazon sign-in flow.
        for (AuthorizeListener listener : request.getRequestContext().getAuthorizeListeners()) {
            listener.onCancel(new AuthCancellation());
        }
    }

    /** No user has authorized the app: the result carries no access token. */
    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        listener.onSuccess(new AuthorizeResult(null));
    }
}
