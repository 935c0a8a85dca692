// Stand-in for play-services-auth's GoogleSignIn (com.google.android.gms:play-services-auth), not
// served here. The device has no Google account signed in until a test calls signIn; the
// signed-in account is kept in the app's preferences, as the sign-in service keeps it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in";
    private static final String KEY_ID_TOKEN = "id_token";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String idToken = prefs(context).getString(KEY_ID_TOKEN, null);
        return idToken != null ? new GoogleSignInAccount(idToken) : null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext());
    }

    /** Signs the account in on this device, as finishing the Google sign-in screen would. */
    public static void signIn(Context context, GoogleSignInAccount account) {
        prefs(context).edit().putString(KEY_ID_TOKEN, account.getIdToken()).apply();
    }

    static void signOut(Context context) {
        prefs(context).edit().remove(KEY_ID_TOKEN).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
