// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not served here:
// there is no config server, so fetch and activate succeed without new values and the getters
// answer with the defaults, or with a setting on this machine (system property "remoteconfig.<key>").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings have no effect here, unlike the library, where they bound fetches.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** Completes successfully; false: no fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /**
     * A setting on this machine, the system property "remoteconfig." + key, answers in place of a
     * fetched value; without it the default answers.
     */
    public synchronized String getString(String key) {
        String setting = System.getProperty("remoteconfig." + key);
        if (setting != null) {
            return setting;
        }
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        // Only "true" and "1" count as true, while the library also accepts t, yes, y and on.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
