/*
 * The three final fields are set once by the constructor and handed back unchanged by the getters.
 * The scope list is stored as the same reference the caller passed, so later changes to that list
 * show through getScope.
 */
package com.rallerex.app.net.retrofit.errors;

import java.util.List;

/**
 * The OAuth error of a 401 answer, read from its WWW-Authenticate header.
 */
public class AuthAPIError {

    private final String error;
    private final String errorDescription;
    private final List<String> scope;

    public AuthAPIError(String error, String errorDescription, List<String> scope) {
        this.error = error;
        this.errorDescription = errorDescription;
        this.scope = scope;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<String> getScope() {
        return scope;
    }
}
