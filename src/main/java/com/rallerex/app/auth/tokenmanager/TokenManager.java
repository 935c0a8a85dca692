/*
 * Keeps the session's tokens. The access token lives only in memory, while the refresh token is
 * cached in memory and also written to a string preference. persistTokens fills both from an auth
 * response, getRefreshToken falls back to the stored value when nothing is cached, and clearTokens
 * drops every copy.
 */
package com.rallerex.app.auth.tokenmanager;

import com.rallerex.app.auth.preferences.PreferenceManager;
import com.rallerex.app.net.retrofit.data.AuthResponse;

public class TokenManager {

    private static final String REFRESH_TOKEN_PREF = "com.rallerex.app.auth.android.REFRESH_TOKEN";

    private RefreshToken mRefreshToken;
    private AccessToken mAccessToken;
    private PreferenceManager mPreferenceManager;

    public TokenManager(PreferenceManager preferenceManager) {
        mPreferenceManager = preferenceManager;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    public RefreshToken getRefreshToken() {
        if (mRefreshToken != null) {
            return mRefreshToken;
        }
        // The stored value is wrapped but not cached, so each call made without a cached token
        // reads the preference again.
        String refreshToken = mPreferenceManager.getStringPreference(REFRESH_TOKEN_PREF).get();
        return new RefreshToken(refreshToken);
    }

    public void persistTokens(AuthResponse response) {
        // Each token is replaced only when the response carries it, so a response with only an
        // access token keeps the existing refresh token.
        if (response.getAccessToken() != null) {
            mAccessToken = null;
            mAccessToken = new AccessToken(
                    response.getAccessToken(),
                    response.getExpiresIn(),
                    response.getUid(),
                    response.getEmail());
        }
        if (response.getRefreshToken() != null) {
            mRefreshToken = null;
            mRefreshToken = new RefreshToken(response.getRefreshToken());
            saveToken(mRefreshToken);
        }
    }

    public void clearTokens() {
        mAccessToken = null;
        mRefreshToken = null;
        // Clearing the preference as well stops getRefreshToken from bringing back the old token.
        mPreferenceManager.getStringPreference(REFRESH_TOKEN_PREF).clear();
    }

    private void saveToken(Token refreshToken) {
        mPreferenceManager.getStringPreference(REFRESH_TOKEN_PREF).set(refreshToken.getRaw());
    }
}
