// Stand-in for Login with Amazon's ProfileScope (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

public final class ProfileScope implements Scope {
    private final String name;

    private ProfileScope(String name) {
        this.name = name;
    }

    public static Scope profile() {
        return new ProfileScope("profile");
    }

    public static Scope postalCode() {
        return new ProfileScope("postal_code");
    }

    @Override
    public String toString() {
        return name;
    }
}
