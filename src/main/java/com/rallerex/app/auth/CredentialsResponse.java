/*
 * Immutable value pairing a success or failure status with an integer error code. Both are fixed
 * at construction and are only read back through the getters.
 */
package com.rallerex.app.auth;

/**
 * Represents a credentials response.
 */
public class CredentialsResponse {


    public enum Status {
        SUCCESS, FAIL;
    }

    private final int errorCode;
    private final Status status;

    public CredentialsResponse(Status status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Status getStatus() {
        return status;
    }
}
