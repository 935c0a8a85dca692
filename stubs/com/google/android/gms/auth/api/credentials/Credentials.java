// Stand-in for play-services-auth's Smart Lock entry point Credentials
// (com.google.android.gms:play-services-auth), not served here.
package com.google.android.gms.auth.api.credentials;

import android.content.Context;

public final class Credentials {
    private Credentials() {
    }

    /**
     * The context is ignored.
     */
    public static CredentialsClient getClient(Context context) {
        return new CredentialsClient();
    }
}
