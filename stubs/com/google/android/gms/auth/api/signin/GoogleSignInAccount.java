// Stand-in for play-services-auth's GoogleSignInAccount (com.google.android.gms:play-services-auth),
// not served here. An account exists only when a test makes one and signs it in with
// GoogleSignIn.signIn.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
