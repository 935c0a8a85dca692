package com.rallerex.app.auth.exception;

/**
 * A class that denotes an exception because the user cancelled the auth flow.
 */
public class UserCancellationException extends AuthException {
    /**
     * Always uses error code 0, so code the cancel case by this type, not by its code.
     */
    public UserCancellationException() {
        super(0);
    }
}
