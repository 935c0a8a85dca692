/*
 * Stores the Wi-Fi streaming flag through PreferencesHelper under one fixed key, and reads the
 * current Wi-Fi state from ConnectivityManager. The getter and setter must keep the same key
 * string to stay in step.
 */
package nova.core.data

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WifiRepositoryImpl @Inject constructor(
    private val application: Application
) : WifiRepository {

    /**
     * Writes the flag under the same key that getWifiStreamEnabled reads.
     */
    override fun setWifiStreamEnabled(isEnabled: Boolean) {
        with(PreferencesHelper.getHelper(application)) {
            setBoolean("PreferencesHelperWifiStream", isEnabled)
        }
    }

    override fun getWifiStreamEnabled(): Boolean {
        with(PreferencesHelper.getHelper(application)) {
            return getBoolean("PreferencesHelperWifiStream")
        }
    }

    /**
     * Returns false when no Wi-Fi network info is available, and true while Wi-Fi is still
     * connecting as well as when it is connected.
     */
    override fun checkWifiConnected(): Boolean {
        val connManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return mWifi != null && mWifi.isConnectedOrConnecting
    }

}
