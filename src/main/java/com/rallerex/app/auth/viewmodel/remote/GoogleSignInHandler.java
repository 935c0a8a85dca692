/*
 * Launches the Google sign-in intent built from options stored in the provider config's params.
 * The returned account becomes an IdpResponse with provider id "google" that carries only the ID
 * token. Any failure is published as a PROVIDER_ERROR that wraps the ApiException.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.ErrorCodes;
import com.rallerex.app.auth.ExtraConstants;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.model.User;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;

/**
 * Signs in with a Google account and publishes its ID token, which the backend takes in exchange
 * for its own tokens.
 */
public class GoogleSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {
    private static final int RC_GOOGLE_SIGN_IN = 110;

    public GoogleSignInHandler(Application application) {
        super(application);
    }

    @Override
    public void startSignIn(@NonNull Activity activity) {
        // Needs init to have been called with a config whose params hold the options under
        // GOOGLE_SIGN_IN_OPTIONS; if init was never called, getArguments is null and this line
        // throws.
        GoogleSignInOptions options =
                getArguments().getParams().getParcelable(ExtraConstants.GOOGLE_SIGN_IN_OPTIONS);
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(),
                RC_GOOGLE_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_GOOGLE_SIGN_IN) {
            return;
        }
        try {
            // getResult(ApiException.class) rethrows a failed task as ApiException, so every
            // failed sign-in, whatever its cause, ends in the catch below; there is no separate
            // cancellation case.
            GoogleSignInAccount account =
                    GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // Only the ID token goes on: the backend reads the user from it.
            setResult(Resource.forSuccess(new IdpResponse.Builder(new User.Builder("google", null)
                    .build()).setToken(account.getIdToken()).build()));
        } catch (ApiException e) {
            setResult(Resource.forFailure(new AuthException(ErrorCodes.PROVIDER_ERROR, e)));
        }
    }
}
