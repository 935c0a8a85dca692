/*
 * Opens the app's main preferences file in private mode, its name read from a string resource.
 */
package nova.core.extensions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import nova.core.R

/**
 * Get shared preference.
 *
 * @return [SharedPreferences]
 */
fun Application.getAppMainSharedPreferences(): SharedPreferences {
    return getSharedPreferences(getString(R.string.main_shared_pref_name), Context.MODE_PRIVATE)
}
