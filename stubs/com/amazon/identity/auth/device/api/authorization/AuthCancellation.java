// Stand-in for Login with Amazon's AuthCancellation (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

public final class AuthCancellation {
    private final String description;

    AuthCancellation(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
