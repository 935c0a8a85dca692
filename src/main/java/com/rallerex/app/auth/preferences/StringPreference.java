/*
 * Get, set and clear for one string key in the shared preferences file.
 */
package com.rallerex.app.auth.preferences;

import android.content.SharedPreferences;

/**
 * One string value kept in the auth library's shared preferences under a fixed key.
 */
public class StringPreference {

    private final String mKey;
    private final SharedPreferences mPreferences;

    StringPreference(String key, SharedPreferences preferences) {
        mKey = key;
        mPreferences = preferences;
    }

    /**
     * Returns null when nothing is stored.
     */
    public String get() {
        return mPreferences.getString(mKey, null);
    }

    public void set(String value) {
        // apply writes to disk in the background, but a get made right after already sees the new
        // value.
        mPreferences.edit().putString(mKey, value).apply();
    }

    public void clear() {
        // After clear, get returns null again.
        mPreferences.edit().remove(mKey).apply();
    }
}
