/*
 * Static helpers that tie an app to the sign-in activity. The string constants name the manifest
 * meta-data keys and the result extras, getApplicationInfo reads the meta-data that both the
 * activity and the web client need, and startSignIn launches the activity whose result the caller
 * gets in onActivityResult.
 */
package bg.telenor.myopenid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import bg.telenor.myopenid.ui.MyOpenIdActivity;

/**
 * Entry point of the MyOpenId sign-in. The app names its client in its manifest meta-data
 * ({@link #CLIENT_ID}, {@link #REDIRECT_URI}); the sign-in runs in {@link MyOpenIdActivity}, whose
 * result carries the ID token under {@link #TOKEN_EXTRA}.
 */
public final class MyOpenIdSdk {
    /**
     * Meta-data key names, looked up in the bundle returned by getApplicationInfo; the two extras
     * below are keys in the result intent.
     */
    public static final String CLIENT_ID = "bg.telenor.myopenid.ClientId";
    public static final String REDIRECT_URI = "bg.telenor.myopenid.RedirectUri";
    public static final String TOKEN_EXTRA = "bg.telenor.myopenid.TOKEN_EXTRA";
    public static final String ERROR_EXTRA = "bg.telenor.myopenid.ERROR_EXTRA";

    private MyOpenIdSdk() {
    }

    /**
     * The app's application info with its meta-data, or null if the package cannot be read.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null; MyOpenIdActivity then starts the page without client
            // arguments.
            return null;
        }
    }

    /**
     * Opens the sign-in page; the result comes back to the activity under requestCode.
     */
    public static void startSignIn(Activity activity, int requestCode) {
        // The request code is passed through unchanged so the caller can match the result it gets
        // back.
        activity.startActivityForResult(new Intent(activity, MyOpenIdActivity.class), requestCode);
    }
}
