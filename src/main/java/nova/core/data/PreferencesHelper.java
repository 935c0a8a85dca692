/*
 * getHelper makes a new wrapper on every call. All wrappers share the same named private file, and
 * Android returns one cached SharedPreferences per name, so a flag set through one wrapper is seen
 * by any other.
 */
package nova.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper over one private preferences file, for plain flags such as the Wi-Fi-only setting.
 */
public class PreferencesHelper {

    private static final String PREFERENCES_NAME = "PreferencesHelper";

    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getHelper(Context context) {
        return new PreferencesHelper(context.getApplicationContext());
    }

    public void setBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so getBoolean sees
        // the new value straight away.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A key never set reads as false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
