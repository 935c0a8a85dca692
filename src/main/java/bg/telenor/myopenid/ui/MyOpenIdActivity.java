/*
 * Activity that runs the sign-in. It asks for the SMS permission the PIN fill-in needs, places the
 * web fragment with the client id and redirect URI from the manifest meta-data, and implements the
 * callback so either outcome becomes its activity result and ends it.
 */
package bg.telenor.myopenid.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import bg.telenor.myopenid.MyOpenIdCallback;
import bg.telenor.myopenid.MyOpenIdException;
import bg.telenor.myopenid.MyOpenIdSdk;
import bg.telenor.myopenid.utils.MyOpenIdUrlHelper;

/**
 * Hosts {@link MyOpenIdWebFragment} with the client named in the app's meta-data, and finishes
 * with the ID token ({@link MyOpenIdSdk#TOKEN_EXTRA}) or cancelled ({@link MyOpenIdSdk#ERROR_EXTRA}).
 */
public class MyOpenIdActivity extends FragmentActivity implements MyOpenIdCallback {
    private static final int RC_RECEIVE_SMS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page still loads while the prompt is open; without the permission no SMS_RECEIVED
        // broadcasts arrive, so the PIN is never filled in automatically.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, RC_RECEIVE_SMS);
        }
        // After a recreation the fragment manager restores the fragment and its arguments, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            ApplicationInfo appInfo = MyOpenIdSdk.getApplicationInfo(this);
            // Without meta-data the arguments stay empty and the fragment gets no client id or
            // redirect URI.
            if (appInfo != null && appInfo.metaData != null) {
                args.putString(MyOpenIdUrlHelper.CLIENT_ID_EXTRA, appInfo.metaData.getString(MyOpenIdSdk.CLIENT_ID));
                args.putString(MyOpenIdUrlHelper.REDIRECT_URI_EXTRA, appInfo.metaData.getString(MyOpenIdSdk.REDIRECT_URI));
            }
            MyOpenIdWebFragment fragment = new MyOpenIdWebFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    public void onTokenReceived(String idToken) {
        // RESULT_OK with the token under TOKEN_EXTRA; the caller reads it in onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra(MyOpenIdSdk.TOKEN_EXTRA, idToken));
        finish();
    }

    @Override
    public void onError(MyOpenIdException exception) {
        // Failures return RESULT_CANCELED with only the exception message, the same code the user
        // gets by backing out, though that case has no ERROR_EXTRA.
        setResult(RESULT_CANCELED, new Intent().putExtra(MyOpenIdSdk.ERROR_EXTRA, exception.getMessage()));
        finish();
    }
}
