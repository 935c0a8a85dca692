/*
 * Factory for typed preference wrappers that all read and write one private SharedPreferences
 * file.
 */
package com.rallerex.app.auth.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the preferences the auth library keeps (tokens, client registration data) from its own
 * shared preferences file.
 */
public class PreferenceManager {

    /**
     * One file for every instance, so wrappers made for the same key see the same value.
     */
    private static final String PREFERENCES_NAME = "com.rallerex.app.auth.android.PREFERENCES";

    private final SharedPreferences mPreferences;

    private PreferenceManager(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static PreferenceManager getDefaultPreferenceManager(Context context) {
        // The application context keeps the manager from holding an activity; MODE_PRIVATE limits
        // the file to this app.
        return new PreferenceManager(context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /**
     * A new lightweight wrapper on each call; nothing is read until get.
     */
    public StringPreference getStringPreference(String key) {
        return new StringPreference(key, mPreferences);
    }

    public JSONPreference getJSONPreference(String key) {
        return new JSONPreference(key, mPreferences);
    }
}
