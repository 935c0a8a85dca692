package com.rallerex.app.auth.exception;

import com.rallerex.app.auth.ErrorCodes;

/**
 *
 * A class that denotes an exception that happened during the auth flow.
 * All exceptions in the package extend from this one
 */
public class AuthException extends Exception {
    /**
     * Code from {@link ErrorCodes}
     * */
    private final int mErrorCode;

    /**
     * Takes the message from ErrorCodes.toFriendlyMessage, so callers only supply a code.
     */
    public AuthException(int errorCode) {
        this(errorCode, ErrorCodes.toFriendlyMessage(errorCode));
    }

    public AuthException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    /**
     * Keeps the original failure as the cause while still using the friendly message for the code.
     */
    public AuthException(int errorCode, Throwable cause) {
        this(errorCode, ErrorCodes.toFriendlyMessage(errorCode), cause);
    }

    public AuthException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    /**
     * @return A code from {@link ErrorCodes}.
     */
    public final int getErrorCode() {
        return mErrorCode;
    }
}
