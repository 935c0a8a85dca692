/*
 * Adds the two entry points of an activity-based provider flow: startSignIn launches the provider
 * from a host Activity, and the host forwards every result to onActivityResult. There, the handler
 * whose request code matches publishes through setResult.
 */
package com.rallerex.app.auth.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * A sign-in view model whose flow starts from a button and may go through another activity.
 *
 * @param <T> the type of the arguments
 */
public abstract class ProviderSignInBase<T> extends AuthViewModelBase<T> {

    protected ProviderSignInBase(Application application) {
        super(application);
    }

    public abstract void startSignIn(@NonNull Activity activity);

    /**
     * Receives every activity result of the host; request codes of other providers are ignored.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
