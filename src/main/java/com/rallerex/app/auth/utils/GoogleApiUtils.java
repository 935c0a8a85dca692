/*
 * Thin static wrappers over GoogleApiAvailability and the Credentials API: a readiness check, the
 * credentials client for a Context, and the resolution dialog for whatever availability status the
 * device reports.
 */
package com.rallerex.app.auth.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Access to Google Play services: whether they are usable, and the SmartLock client.
 */
public final class GoogleApiUtils {

    private GoogleApiUtils() {
    }

    public static boolean isGooglePlayServicesReady(Context context) {
        // Any status other than SUCCESS counts as not ready, including ones the user could resolve
        // through the dialog below.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    public static CredentialsClient getCredentialsClient(Context context) {
        return Credentials.getClient(context);
    }

    /**
     * The dialog that lets the user install or update Play services; null when the problem cannot
     * be solved by the user.
     */
    public static Dialog getGooglePlayUpdateDialog(Activity activity, int requestCode) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // The status is queried again here rather than passed in, so the dialog matches the
        // device's current state; requestCode is the code under which the resolution's result
        // comes back to the activity.
        return availability.getErrorDialog(activity,
                availability.isGooglePlayServicesAvailable(activity), requestCode);
    }
}
