/*
 * Invisible activity that saves a credential through the Google credentials client and then passes
 * the sign-in response on as its own result. Both come from its launch intent; with nothing to
 * save or on recreation it finishes at once, otherwise it finishes with RESULT_OK when the save
 * task completes, whatever the task's outcome.
 */
package com.rallerex.app.auth.ui.credentials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.rallerex.app.auth.ExtraConstants;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.ui.InvisibleActivityBase;
import com.rallerex.app.auth.utils.GoogleApiUtils;

/**
 * Saves the signed-in user's credential with SmartLock, then returns the sign-in response. The
 * sign-in stands whether or not the save worked.
 */
public class CredentialSaveActivity extends InvisibleActivityBase {

    public static Intent createIntent(@NonNull Context context,
                                      @Nullable Credential credential,
                                      @Nullable IdpResponse response) {
        // Both extras may be null; a missing credential means nothing to save.
        return createBaseIntent(context, CredentialSaveActivity.class)
                .putExtra(ExtraConstants.CREDENTIAL, credential)
                .putExtra(ExtraConstants.IDP_RESPONSE, response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Credential credential = getIntent().getParcelableExtra(ExtraConstants.CREDENTIAL);
        IdpResponse response = getIntent().getParcelableExtra(ExtraConstants.IDP_RESPONSE);
        // Without a response the activity finishes with a null result intent.
        Intent result = response != null ? response.toIntent() : null;
        if (credential == null || savedInstanceState != null) {
            // Nothing to save, or the save was started before a configuration change; the
            // sign-in stands either way.
            finish(Activity.RESULT_OK, result);
            return;
        }
        // Binding the listener to this activity removes it when the activity stops, so it never
        // calls finish on a stopped activity.
        GoogleApiUtils.getCredentialsClient(this)
                .save(credential)
                .addOnCompleteListener(this, task -> finish(Activity.RESULT_OK, result));
    }
}
