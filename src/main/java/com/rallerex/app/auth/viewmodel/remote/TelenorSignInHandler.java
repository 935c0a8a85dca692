/*
 * Starts the MyOpenId SDK sign-in under its own request code and maps the returned intent. No data
 * means cancellation. RESULT_OK yields an IdpResponse with provider id "telenor" that holds the
 * token extra. Any other result code becomes a PROVIDER_ERROR carrying the SDK's error extra.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.ErrorCodes;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.exception.UserCancellationException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.model.User;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;

import bg.telenor.myopenid.MyOpenIdSdk;

/**
 * Telenor sign-in through the MyOpenId page; publishes the ID token it returns, which AuthUI then
 * links to the signed-in account.
 */
public class TelenorSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {
    private static final int RC_TELENOR_SIGN_IN = 112;

    public TelenorSignInHandler(Application application) {
        super(application);
    }

    @Override
    public void startSignIn(@NonNull Activity activity) {
        MyOpenIdSdk.startSignIn(activity, RC_TELENOR_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_TELENOR_SIGN_IN) {
            return;
        }
        // Data is checked before the result code, so a missing intent is reported as cancellation
        // even when the result code is RESULT_OK.
        if (data == null) {
            setResult(Resource.forFailure(new UserCancellationException()));
        } else if (resultCode == Activity.RESULT_OK) {
            // The user is built from the provider id alone; the response's payload is the token
            // extra, which getStringExtra returns as null when the intent lacks it.
            User user = new User.Builder("telenor", null).build();
            setResult(Resource.forSuccess(new IdpResponse.Builder(user)
                    .setToken(data.getStringExtra(MyOpenIdSdk.TOKEN_EXTRA))
                    .build()));
        } else {
            setResult(Resource.forFailure(new AuthException(ErrorCodes.PROVIDER_ERROR,
                    data.getStringExtra(MyOpenIdSdk.ERROR_EXTRA))));
        }
    }
}
