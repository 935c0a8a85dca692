/*
 * Starts AmazonSignInActivity for a result and turns what comes back into a published Resource. A
 * missing response counts as cancellation, a successful one as success, and anything else
 * publishes the response's own error.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.exception.UserCancellationException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.ui.amazon.AmazonSignInActivity;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;

/**
 * Signs in with Amazon through {@link AmazonSignInActivity} and publishes its response.
 */
public class AmazonSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {
    /**
     * Distinct from the Google (110) and Telenor (112) codes, so each handler ignores results
     * meant for the others.
     */
    private static final int RC_AMAZON_SIGN_IN = 111;

    public AmazonSignInHandler(Application application) {
        super(application);
    }

    @Override
    public void startSignIn(@NonNull Activity activity) {
        activity.startActivityForResult(AmazonSignInActivity.createIntent(activity),
                RC_AMAZON_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_AMAZON_SIGN_IN) {
            return;
        }
        IdpResponse response = IdpResponse.fromResultIntent(data);
        // A null response becomes a UserCancellationException, which ResourceObserver passes on to
        // onFailure.
        if (response == null) {
            setResult(Resource.forFailure(new UserCancellationException()));
        } else if (response.isSuccessful()) {
            setResult(Resource.forSuccess(response));
        } else {
            setResult(Resource.forFailure(response.getError()));
        }
    }
}
