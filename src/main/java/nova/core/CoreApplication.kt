/*
 * Base Application that wires up process-wide services in onCreate and flips a shared static flag
 * from lifecycle callbacks. Subclasses supply only isAndroidTvApplication, which onCreate hands to
 * NetworkUtils so that device facts and request headers match the build type. The startup steps
 * run in a fixed sequence, ending with the account holder built from the user profile stored in
 * the main shared preferences.
 */
package nova.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.rallerex.app.auth.RallerexAuth
import com.rallerex.app.billing.PurchasesHandler
import com.rallerex.app.network.utils.NetworkUtils
import com.jakewharton.threetenabp.AndroidThreeTen
import nova.core.analytics.NovaPlayGemiusTracker
import nova.core.api.NovaPlayFlipperUtils
import nova.core.data.FirebaseRemoteConfigRepository
import nova.core.extensions.getAppMainSharedPreferences
import nova.core.extensions.readUserProfile
import nova.core.utils.AccountHandler

abstract class CoreApplication() : Application(), DefaultLifecycleObserver {

    override fun onCreate() {
        super<Application>.onCreate()
        // Firebase Messaging needs the default app. It is built from placeholders (no project of
        // the app's is configured here), once per process.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("Aplaceholder-api-key-not-a-real-key-000")
                .setProjectId("novaplay-placeholder")
                .setGcmSenderId("000000000000")
                .build())
        }
        // This must run before requests are built, because NetworkUtils keeps its default edition
        // and language until this call.
        NetworkUtils.readDeviceSpecifics(this, isAndroidTvApplication)
        NovaPlayFlipperUtils.initialize(this)
        RallerexAuth.getInstance().initialize(this as Context)
        PurchasesHandler.startSetup(this)
        AndroidThreeTen.init(this)
        NovaPlayGemiusTracker.initGemius(this)
        // AdBlockerManager reads these configs when it is constructed and on each check, and it
        // reads AccountHandler.instance, which is created on the next line.
        FirebaseRemoteConfigRepository.initConfigs()
        AccountHandler.createInstance(this.getAppMainSharedPreferences().readUserProfile(this))
    }

    /**
     * Decides whether NetworkUtils treats the app as TV, which also forces the tablet and
     * landscape flags and the 8400 edition.
     */
    protected abstract val isAndroidTvApplication: Boolean;

    companion object {
        @JvmField
        var wasInBackground = true;
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        wasInBackground = true;
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        wasInBackground = false
    }
}
