package com.rallerex.app.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentActivity;

import com.rallerex.app.auth.AuthUI;

/**
 * Base class for the different helper flow activities in this library.
 */
public abstract class HelperActivityBase extends FragmentActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 102 ends the whole flow, passing its result code and data back to this
        // activity's caller unchanged.
        if (requestCode == 102) {
            // Pass the result of this request straight back and finish the flow
            finish(resultCode, data);
        }
    }

    protected static Intent createBaseIntent(
            Context context,
            Class<? extends Activity> target) {
        Preconditions.checkNotNull(context, "context cannot be null");
        Preconditions.checkNotNull(target, "target activity cannot be null");

        Intent baseIntent = new Intent(context, target);
        // Lets extras be read with the auth library's class loader so its Parcelable types can be
        // unpacked.
        baseIntent.setExtrasClassLoader(AuthUI.class.getClassLoader());
        return baseIntent;
    }

    /**
     * Finishes the activity with the given result code and data intent.
     */
    public void finish(int resultCode, Intent data) {
        // The result must be set before finish() or the caller will not receive it.
        setResult(resultCode, data);
        finish();
    }

    /**
     * Also reports offline when the connectivity service is missing or there is no active network;
     * "connecting" counts as online.
     */
    protected boolean isOffline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null
                || connectivityManager.getActiveNetworkInfo() == null
                || !connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
