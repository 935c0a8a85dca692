// Stand-in for play-services-auth's Smart Lock CredentialRequestResponse
// (com.google.android.gms:play-services-auth), not served here.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequestResponse {
    /**
     * Never assigned, so always null.
     */
    private Credential credential;

    public Credential getCredential() {
        return credential;
    }
}
