// Stand-in for Login with Amazon's User (Login with Amazon SDK), not served here: no user is
// signed in, so fetching the profile fails.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class User {
    private String userName;
    private String userEmail;

    public static void fetch(Context context, Listener<User, AuthError> listener) {
        listener.onError(new AuthError("No Amazon user is signed in"));
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
