/*
 * Holds a raw access token together with its expiry, user id and email, all set once in the
 * constructor; only the raw value and the email can be read back.
 */
package com.rallerex.app.auth.tokenmanager;

public class AccessToken implements Token {

    private String mRaw;
    private String mEmail;
    private int mExpiresIn;
    private String mUid;

    public AccessToken(String raw, int expiresIn, String uid, String email) {
        mRaw = raw;
        mExpiresIn = expiresIn;
        mUid = uid;
        mEmail = email;
    }

    @Override
    public String getRaw() {
        return mRaw;
    }

    public String getEmail() {
        return mEmail;
    }
}
