/*
 * Sets up process-wide state when the app starts. It prepares the Chromecast manager only when
 * Google Play services report success, then builds the Dagger component and stores it in a static
 * field that the rest of the app reads.
 */
package se.ixsavel.freetv.nova_bg

import android.app.Application
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import nova.core.CoreApplication
import nova.core.db.RoomModule
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastManager
import se.ixsavel.freetv.nova_bg.di.AppComponent
import se.ixsavel.freetv.nova_bg.di.AppModule
import se.ixsavel.freetv.nova_bg.di.DaggerAppComponent

class NovaPlayApplication : CoreApplication() {

    override val isAndroidTvApplication = false

    companion object {
        /**
         * Assigned in onCreate, so reading it before the application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var injector: AppComponent
        @JvmField
        var deeplinkNotification: String? = null

        @JvmStatic
        fun isGooglePlayAvailable(context: Context): Boolean =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun onCreate() {
        super.onCreate()

        if (isGooglePlayAvailable(this)) {
            // Prepare chromecast
            ChromecastManager.instance()
        }

        // Built after the Chromecast check, so the component exists whether or not Play services
        // are present.
        injector = DaggerAppComponent.builder()
            .appModule(AppModule(this as Application))
            .roomModule(RoomModule(this))
            .build()
    }
}
