/*
 * Gson writes the fields directly from the JSON, so a key missing from the body leaves status at 0
 * and code or message null. With no setters, the values stay as they were read.
 */
package com.rallerex.app.net.retrofit.errors;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the auth/user API, e.g. {"status": 400, "code": "invalid_email", "message": "..."}.
 * An empty instance (status 0, no code) stands for a body that could not be read.
 */
public class APIError {

    @SerializedName("status")
    private int status;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
