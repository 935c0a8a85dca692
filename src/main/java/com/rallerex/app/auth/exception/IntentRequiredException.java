package com.rallerex.app.auth.exception;

import android.content.Intent;

/**
 * A class that denotes an exception because an additional auth {@link Intent} must be started to
 * complete the auth flow.
 */
public class IntentRequiredException extends AuthException {
    private final Intent mIntent;
    private final int mRequestCode;

    /**
     * Always uses error code 0; the caller handles this by starting the carried Intent, not by
     * reading the code.
     */
    public IntentRequiredException(Intent intent, int requestCode) {
        super(0);
        mIntent = intent;
        mRequestCode = requestCode;
    }

    /**
     * @return an {@link Intent} to start that continues the auth flow.
     */
    public Intent getIntent() {
        return mIntent;
    }

    /**
     * @return the request code to be used when starting the {@link Intent} provided by
     * the method {@link #getIntent()}
     */
    public int getRequestCode() {
        // Pass this back with getIntent() so the result can be matched to this request.
        return mRequestCode;
    }
}
