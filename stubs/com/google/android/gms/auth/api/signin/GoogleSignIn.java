// Stand-in for play-services-auth's GoogleSignIn (com.google.android.gms:play-services-auth), not
// served here. The device has no Google account signed in until a test calls signIn; the
// signed-in account is kept in the app's preferences, as the sign-in service keeps it. The
// accounts and options are play-services-base's own classes.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in";
    private static final String KEY_ID_TOKEN = "id_token";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String idToken = prefs(context).getString(KEY_ID_TOKEN, null);
        return idToken != null ? account(idToken) : null;
    }

    /** The account the sign-in screen's result data carries; without one, sign-in is required. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data != null ? data.getStringExtra(KEY_ID_TOKEN) : null;
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(account(idToken));
    }

    /**
     * The options are ignored, so no requested scopes, email or server auth code reach the
     * account.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext());
    }

    /**
     * Signs the account with this ID token in on this device, as finishing the Google sign-in
     * screen would, and returns the result data that screen hands back.
     */
    public static Intent signIn(Context context, String idToken) {
        prefs(context).edit().putString(KEY_ID_TOKEN, idToken).apply();
        return new Intent().putExtra(KEY_ID_TOKEN, idToken);
    }

    /** play-services-base's account, built by its own factory, with only the ID token set. */
    private static GoogleSignInAccount account(String idToken) {
        // Every field but the ID token is null, zero or empty, so getters such as getEmail give
        // nothing even when the options asked for them.
        return GoogleSignInAccount.zab(null, idToken, null, null, null, null, null, 0L, "account",
                new HashSet<Scope>());
    }

    static void signOut(Context context) {
        prefs(context).edit().remove(KEY_ID_TOKEN).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
