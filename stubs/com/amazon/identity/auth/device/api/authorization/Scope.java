// Stand-in for Login with Amazon's Scope (Login with Amazon SDK), not served here.
package com.amazon.identity.auth.device.api.authorization;

public interface Scope {
}
