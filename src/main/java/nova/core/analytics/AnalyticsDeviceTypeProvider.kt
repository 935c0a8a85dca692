/*
 * Builds the device-type label sent with every analytics event: Android TV, tablet or mobile.
 */
package nova.core.analytics

import android.os.Build

import com.rallerex.app.network.utils.NetworkUtils

class AnalyticsDeviceTypeProvider {
    /**
     * Computed once at construction, from the device flags that NetworkUtils read at start.
     */
    val value: String = generateAnalyticsDeviceType(NetworkUtils.isTablet, NetworkUtils.isAndroidTv)

    fun generateAnalyticsDeviceType(
        isTablet: Boolean,
        isAndroidTv: Boolean,
    ): String {
        // TV is checked first, so a device flagged as both TV and tablet reports as TV. Only the
        // TV label adds the Build details, giving e.g. "Android TV - Device:x | Manufacturer: y |
        // Model: z | Brand: w".
        return if (isAndroidTv) {
            "Android TV - ${getDeviceInfo()}"
        } else if (isTablet) {
            "Android Tablet"
        } else {
            "Android Mobile"
        }
    }

    fun getDeviceInfo(): String {
        return "Device:${Build.DEVICE} | Manufacturer: ${Build.MANUFACTURER} | Model: ${Build.MODEL} | Brand: ${Build.BRAND}"
    }
}
