// Stand-in for Login with Amazon's AuthorizeResult (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

public final class AuthorizeResult {
    /**
     * Only the token, unlike the SDK.
     */
    private final String accessToken;

    AuthorizeResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
