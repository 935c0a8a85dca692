/*
 * Abstraction over a fragment or an activity so that sign-in code can start activities, find
 * views, get view models and observe results without knowing which one hosts it.
 */
package com.rallerex.app.auth.ui.componentadapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

/**
 * What the sign-in dispatcher needs from the screen that hosts it, whether a fragment or an
 * activity.
 */
public interface ComponentAdapter {

    /**
     * For a fragment host this is its activity.
     */
    FragmentActivity getActivity();

    Context getContext();

    CharSequence getText(int resId);

    /**
     * The result comes back to the host's own onActivityResult.
     */
    void startActivityForResult(Intent intent, int requestCode);

    <T extends View> T findViewById(int id);

    /**
     * View models are scoped to the host, so each provider has one handler per screen.
     */
    ViewModelProvider getViewModelProvider();

    /**
     * The owner whose lifetime bounds the observers of the handlers' results.
     */
    LifecycleOwner getViewLifecycleOwner();
}
