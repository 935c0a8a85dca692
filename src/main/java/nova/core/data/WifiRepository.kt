/*
 * Contract for checking Wi-Fi connectivity and storing the Wi-Fi streaming preference.
 */
package nova.core.data

interface WifiRepository {
    fun checkWifiConnected(): Boolean
    fun setWifiStreamEnabled(isEnabled: Boolean)
    fun getWifiStreamEnabled(): Boolean
}
