/*
 * Turns each Resource emitted by a sign-in view model into UI action. A loading value shows the
 * progress view with a fixed message; any other state hides it and then marks the resource used,
 * so it is handled only once. Success goes to onSuccess. An IntentRequiredException or
 * PendingIntentRequiredException becomes an activity or intent-sender launch under the exception's
 * request code, and every other failure goes to onFailure.
 */
package com.rallerex.app.auth.viewmodel;

import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.rallerex.app.auth.ProgressView;
import com.rallerex.app.auth.exception.IntentRequiredException;
import com.rallerex.app.auth.exception.PendingIntentRequiredException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.model.State;

/**
 * Observes a sign-in result: shows progress while it loads, starts the intent a flow asks for
 * from the host (the fragment if given, otherwise the activity), and hands on success or failure.
 */
public abstract class ResourceObserver<T> implements Observer<Resource<T>> {

    private static final String TAG = "ResourceObserver";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;
    private final ProgressView mProgressView;
    /**
     * String resource id passed to showProgress for every LOADING value.
     */
    private final int mLoadingMessage;

    protected ResourceObserver(FragmentActivity activity, Fragment fragment,
                               @NonNull ProgressView progressView, @StringRes int loadingMessage) {
        mActivity = activity;
        mFragment = fragment;
        mProgressView = progressView;
        mLoadingMessage = loadingMessage;
    }

    @Override
    public final void onChanged(Resource<T> resource) {
        // LOADING returns before the used check, so loading values are never marked used and can
        // be shown again on each delivery.
        if (resource.getState() == State.LOADING) {
            mProgressView.showProgress(mLoadingMessage);
            return;
        }
        mProgressView.hideProgress();

        // A result already acted on is not handled again when the observer subscribes anew.
        if (resource.isUsed()) {
            return;
        }
        // The resource is marked before dispatch, so it is handled at most once even if onSuccess
        // or a launch below throws.
        resource.setUsed();

        if (resource.getState() == State.SUCCESS) {
            onSuccess(resource.getValue());
            return;
        }

        Exception e = resource.getException();
        if (e instanceof IntentRequiredException) {
            IntentRequiredException ire = (IntentRequiredException) e;
            // Launching from the fragment makes the fragment's own onActivityResult receive the
            // result; otherwise the activity receives it.
            if (mFragment != null) {
                mFragment.startActivityForResult(ire.getIntent(), ire.getRequestCode());
            } else {
                mActivity.startActivityForResult(ire.getIntent(), ire.getRequestCode());
            }
        } else if (e instanceof PendingIntentRequiredException) {
            PendingIntentRequiredException pire = (PendingIntentRequiredException) e;
            try {
                if (mFragment != null) {
                    // The fragment overload takes an extra options Bundle, passed as null; both
                    // calls use no fill-in intent and zero flags.
                    mFragment.startIntentSenderForResult(pire.getPendingIntent().getIntentSender(),
                            pire.getRequestCode(), null, 0, 0, 0, null);
                } else {
                    mActivity.startIntentSenderForResult(pire.getPendingIntent().getIntentSender(),
                            pire.getRequestCode(), null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException sie) {
                Log.w(TAG, "Could not start the pending intent", sie);
                // A send that fails is reported like any other failure instead of being left
                // pending.
                onFailure(sie);
            }
        } else {
            onFailure(e);
        }
    }

    protected abstract void onSuccess(@NonNull T t);

    protected abstract void onFailure(@NonNull Exception e);
}
