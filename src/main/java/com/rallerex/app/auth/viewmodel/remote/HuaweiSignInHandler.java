/*
 * Declares the provider sign-in entry points ProviderSignInBase requires for this handler;
 * startSignIn, start, signOut and onActivityResult each have an empty body, so none of these calls
 * sets a result.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;

public class HuaweiSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {
    public HuaweiSignInHandler(Application application) {
        super(application);
    }

    @Override
    public void startSignIn(@NonNull Activity activity) {

    }

    private void start(@NonNull Activity activity) {
    }

    public static void signOut(Context context) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
