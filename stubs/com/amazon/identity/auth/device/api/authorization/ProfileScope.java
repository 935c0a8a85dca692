// Stand-in for Login with Amazon's ProfileScope (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

public final class ProfileScope implements Scope {
    private ProfileScope() {
    }

    public static Scope profile() {
        return new ProfileScope();
    }

    public static Scope postalCode() {
        // Indistinguishable from profile(), unlike the SDK.
        return new ProfileScope();
    }
}
