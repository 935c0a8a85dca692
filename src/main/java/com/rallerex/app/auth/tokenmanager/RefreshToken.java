/*
 * Wraps a raw refresh token string that is fixed at construction.
 */
package com.rallerex.app.auth.tokenmanager;

public class RefreshToken implements Token {

    private final String mRaw;

    public RefreshToken(String raw) {
        mRaw = raw;
    }

    @Override
    public String getRaw() {
        return mRaw;
    }
}
