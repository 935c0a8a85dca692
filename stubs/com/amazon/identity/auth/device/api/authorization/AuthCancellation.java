// Stand-in for Login with Amazon's AuthCancellation (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

/**
 * Carries no cause or description, unlike the SDK's.
 */
public final class AuthCancellation {
    AuthCancellation() {
    }
}
