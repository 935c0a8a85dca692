/*
 * Builds anonymous ComponentAdapter instances that forward each call to a fragment or an activity.
 * The fragment version uses the require methods, so it throws IllegalStateException when called
 * while the fragment is detached or has no view; the activity version returns the activity itself
 * as context and lifecycle owner.
 */
package com.rallerex.app.auth.ui.componentadapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the {@link ComponentAdapter} for a host fragment or activity.
 */
public final class ComponentAdapterFactory {

    private ComponentAdapterFactory() {
    }

    public static ComponentAdapter create(Fragment fragment) {
        return new ComponentAdapter() {
            @Override
            public FragmentActivity getActivity() {
                // Throws while the fragment is detached instead of returning null.
                return fragment.requireActivity();
            }

            @Override
            public Context getContext() {
                return fragment.requireContext();
            }

            @Override
            public CharSequence getText(int resId) {
                return fragment.getText(resId);
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                // Started from the fragment so the result reaches the fragment's onActivityResult,
                // not only the activity's.
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public <T extends View> T findViewById(int id) {
                // Searches only the fragment's own view, which must already exist.
                return fragment.requireView().findViewById(id);
            }

            @Override
            public ViewModelProvider getViewModelProvider() {
                // Scoped to the fragment, so its view models are not shared with the activity or
                // sibling fragments.
                return new ViewModelProvider(fragment);
            }

            @Override
            public LifecycleOwner getViewLifecycleOwner() {
                // Observers stop when the fragment's view is destroyed; calling this before the
                // view exists throws.
                return fragment.getViewLifecycleOwner();
            }
        };
    }

    public static ComponentAdapter create(FragmentActivity activity) {
        return new ComponentAdapter() {
            @Override
            public FragmentActivity getActivity() {
                return activity;
            }

            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public CharSequence getText(int resId) {
                return activity.getText(resId);
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public <T extends View> T findViewById(int id) {
                // Searches the whole activity layout and returns null when no view has the id.
                return activity.findViewById(id);
            }

            @Override
            public ViewModelProvider getViewModelProvider() {
                // Activity-scoped, so any provider made from the same activity returns the same
                // instance of a given view model class.
                return new ViewModelProvider(activity);
            }

            @Override
            public LifecycleOwner getViewLifecycleOwner() {
                // The activity is its own owner, so observers live until it is destroyed.
                return activity;
            }
        };
    }
}
