/*
 * Stores a JSON object in a string preference as its text form, under the same key.
 */
package com.rallerex.app.auth.preferences;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONPreference extends StringPreference {

    JSONPreference(String key, SharedPreferences preferences) {
        super(key, preferences);
    }

    public void set(JSONObject obj) {
        super.set(obj.toString());
    }

    public JSONObject getAsJSON() throws JSONException {
        String json = super.get();
        // A null stored string gives null rather than an exception, while text that is not a JSON
        // object throws JSONException.
        return json == null ? null : new JSONObject(json);
    }
}
