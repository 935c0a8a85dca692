/*
 * Invisible activity that runs Login with Amazon through the AmazonHandler view model and finishes
 * with the outcome as an IdpResponse intent. The handler's operation is observed before authorize
 * is called, so even a quick result is caught; a request context is made on every creation and
 * kept for onResume.
 */
package com.rallerex.app.auth.ui.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.model.State;
import com.rallerex.app.auth.ui.InvisibleActivityBase;
import com.rallerex.app.auth.viewmodel.remote.AmazonHandler;

/**
 * Runs Login with Amazon and returns its {@link IdpResponse}: RESULT_OK with the user and token,
 * or RESULT_CANCELED with the error.
 */
public class AmazonSignInActivity extends InvisibleActivityBase {

    private RequestContext mRequestContext;

    /**
     * Uses the base intent shared by the invisible activities.
     */
    public static Intent createIntent(Context context) {
        return createBaseIntent(context, AmazonSignInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new request context on every creation, tied to this activity instance.
        mRequestContext = RequestContext.create(this);

        AmazonHandler handler = new ViewModelProvider(this).get(AmazonHandler.class);
        // Loading states are ignored; only success or failure ends the activity.
        handler.getOperation().observe(this, resource -> {
            if (resource.getState() == State.SUCCESS) {
                finish(Activity.RESULT_OK, resource.getValue().toIntent());
            } else if (resource.getState() == State.FAILURE) {
                finish(Activity.RESULT_CANCELED,
                        IdpResponse.from(resource.getException()).toIntent());
            }
        });

        // The view model outlives a configuration change, so authorizing again after recreation
        // would start a second login; the observer registered above receives the pending result
        // instead.
        if (savedInstanceState == null) {
            handler.authorize(mRequestContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login with Amazon delivers the result of its browser step here.
        mRequestContext.onResume();
    }
}
