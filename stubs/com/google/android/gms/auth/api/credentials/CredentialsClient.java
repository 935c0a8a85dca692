// Stand-in for play-services-auth's Smart Lock CredentialsClient (com.google.android.gms:play-services-auth),
// not served here: no credentials are saved on this device, so every request fails with
// SIGN_IN_REQUIRED; disabling auto sign-in succeeds.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CredentialsClient {
    CredentialsClient() {
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    /** Nothing is kept: a later request still finds no saved credentials. */
    public Task<Void> save(Credential credential) {
        return Tasks.forResult(null);
    }

    public Task<Void> disableAutoSignIn() {
        return Tasks.forResult(null);
    }
}
