// Stand-in for Login with Amazon's AuthorizeListener (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public abstract class AuthorizeListener implements Listener<AuthorizeResult, AuthError> {
    public abstract void onCancel(AuthCancellation cancellation);
}
