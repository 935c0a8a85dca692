package com.rallerex.app.auth.exception;

import android.app.PendingIntent;

/**
 * A class that denotes an exception because an additional auth {@link PendingIntent} must be called to
 * complete the auth flow.
 */
public class PendingIntentRequiredException extends AuthException {
    private final PendingIntent mPendingIntent;
    private final int mRequestCode;

    /**
     * Always uses error code 0; the flow continues by starting the carried PendingIntent with this
     * request code.
     */
    public PendingIntentRequiredException(PendingIntent pendingIntent, int requestCode) {
        super(0);
        mPendingIntent = pendingIntent;
        mRequestCode = requestCode;
    }

    /**
     * @return an {@link PendingIntent} to start that continues the auth flow.
     */
    public PendingIntent getPendingIntent() {
        return mPendingIntent;
    }

    /**
     * @return the request code to be used when starting the {@link PendingIntent} provided by
     * the method {@link #getPendingIntent()}
     */
    public int getRequestCode() {
        // Pass this with getPendingIntent() so the returned result can be matched to this request.
        return mRequestCode;
    }
}
