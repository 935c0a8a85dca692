/*
 * Facebook provider that never starts a flow: startSignIn at once publishes a PROVIDER_ERROR
 * failure, and onActivityResult ignores every result because nothing is launched.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.ErrorCodes;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;

/**
 * Facebook sign-in. This build carries no Facebook SDK, so starting it reports a provider error.
 */
public class FacebookSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {
    public FacebookSignInHandler(Application application) {
        super(application);
    }

    @Override
    public void startSignIn(@NonNull Activity activity) {
        // Published synchronously inside startSignIn, so observers see the failure during the call
        // itself; it must run on the main thread, because setResult uses setValue.
        setResult(Resource.forFailure(new AuthException(ErrorCodes.PROVIDER_ERROR)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
