package com.rallerex.app.auth.exception;

/**
 * A class that denotes an exception because the user entered an invalid
 * password
 */
public class PasswordValidationException extends AuthException {
    /**
     * Same as the email case: the message is passed through unchanged, not looked up by code.
     */
    public PasswordValidationException(int errorCode, String message) {
        super(errorCode, message);
    }
}
