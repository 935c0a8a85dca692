/*
 * Saves a user profile to SharedPreferences, reads it back and removes it, using keys looked up
 * from string resources through the Application. Name, email, uid and client id are stored as
 * plain strings, while the package and subscription lists are turned into JSON with Gson and
 * parsed back with it. All three functions use the same six keys, so a new profile field has to be
 * added to each of them.
 */
package nova.core.extensions

import android.app.Application
import android.content.SharedPreferences

import com.rallerex.app.net.retrofit.data.UserPackage
import com.rallerex.app.net.retrofit.data.UserProfile
import com.rallerex.app.net.retrofit.data.UserSubscription
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import nova.core.R

fun SharedPreferences.readUserProfile(application: Application): UserProfile {
    val gson = Gson()
    // The TypeToken keeps the element type at runtime, so Gson builds UserPackage items instead of
    // generic maps.
    val packagesType = object : TypeToken<List<UserPackage>>() {}.type
    val subscriptionsType = object : TypeToken<List<UserSubscription>>() {}.type

    return UserProfile().apply {
        fullName = getString(application.getString(R.string.user_name_key), "")
        email = getString(application.getString(R.string.user_email_key), "")
        uid = getString(application.getString(R.string.user_id_key), "")
        clientId = getString(application.getString(R.string.user_client_id_key), "")
        // When nothing was stored, the "" default reaches Gson, which returns null, so the list
        // ends up null.
        packages = gson.fromJson(getString(application.getString(R.string.user_packages_key), ""), packagesType)
        subscriptions = gson.fromJson(getString(application.getString(R.string.user_subscriptions_key), ""), subscriptionsType)
    }
}

fun SharedPreferences.storeUserProfile(application: Application, userProfile: UserProfile) {
    val preferencesEditor = edit()
    val gson = Gson()
    // A null list is written as the text "null", which reads back as null.
    val userPackagesJson = gson.toJson(userProfile.packages)
    val userSubscriptionsJson = gson.toJson(userProfile.subscriptions)

    preferencesEditor.putString(application.getString(R.string.user_name_key), userProfile.fullName)
    preferencesEditor.putString(application.getString(R.string.user_email_key), userProfile.email)
    preferencesEditor.putString(application.getString(R.string.user_id_key), userProfile.uid)
    preferencesEditor.putString(application.getString(R.string.user_client_id_key), userProfile.clientId)
    preferencesEditor.putString(application.getString(R.string.user_packages_key), userPackagesJson)
    preferencesEditor.putString(application.getString(R.string.user_subscriptions_key), userSubscriptionsJson)
    // apply() writes the six keys as one batch in the background.
    preferencesEditor.apply()
}

fun SharedPreferences.clearUserProfile(application: Application) {
    val editor = edit()
    editor.remove(application.getString(R.string.user_name_key))
    editor.remove(application.getString(R.string.user_email_key))
    editor.remove(application.getString(R.string.user_id_key))
    editor.remove(application.getString(R.string.user_client_id_key))
    editor.remove(application.getString(R.string.user_packages_key))
    editor.remove(application.getString(R.string.user_subscriptions_key))
    // Only the six profile keys are removed; other entries in the same preferences stay.
    editor.apply()
}
