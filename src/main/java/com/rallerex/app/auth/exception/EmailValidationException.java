package com.rallerex.app.auth.exception;

/**
 * A class that denotes an exception because the user entered an invalid or
 * non-existent email address
 */
public class EmailValidationException extends AuthException {
    /**
     * The code and message are passed through unchanged; no friendly message is looked up here.
     */
    public EmailValidationException(int errorCode, String message) {
        super(errorCode, message);
    }
}
