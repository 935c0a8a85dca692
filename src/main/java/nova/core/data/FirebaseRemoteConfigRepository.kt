/*
 * Sets up Firebase Remote Config once through initConfigs, after which configs reads two ad
 * blocker detection values from it. initConfigs applies the fetch settings and the defaults from
 * DefaultConfigs, then starts fetchAndActivate and only logs the result. Until a fetch has been
 * activated, configs therefore returns the default or previously activated values.
 */
package nova.core.data

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import nova.core.utils.logD

object FirebaseRemoteConfigRepository {

    /**
     * The instance is created on first access with LazyThreadSafetyMode.NONE, so that first access
     * is not synchronized between threads.
     */
    private val remoteConfig by lazy(LazyThreadSafetyMode.NONE) { Firebase.remoteConfig }

    fun initConfigs() {
        // The interval is written in milliseconds and converted to seconds, which is one hour.
        val minFetchInterval = 3600000L / 1000L
        val configSettings = remoteConfigSettings {
            // A fetch times out after 20 seconds. A new fetch within 3600 seconds of the last one
            // is served from Firebase's cache.
            fetchTimeoutInSeconds = 20L
            minimumFetchIntervalInSeconds = minFetchInterval
        }
        remoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(DefaultConfigs.getDefaultParams())
            fetchAndActivate()
                .addOnCompleteListener(createFetchCompleteListener())
                .addOnFailureListener(createFetchFailureListener())
        }
    }

    /**
     * The values are read on every access rather than stored, so each call reflects whatever
     * values are active at that moment.
     */
    val configs: RemoteConfigs get() {
        val adBlockerDetectionMode = remoteConfig.getBoolean("android_ad_blocker_detection_enabled")
        val adBlockerDetectionUrl = remoteConfig.getString("android_ad_blocker_detection_url")
        return RemoteConfigs(
            adBlockerDetectionMode,
            adBlockerDetectionUrl
        )
    }

    /**
     * Logs only whether the fetch task succeeded. The failure listener below adds the exception
     * message.
     */
    private fun <T> createFetchCompleteListener(): OnCompleteListener<T> {
        return OnCompleteListener {
            if (it.isSuccessful) logD("Firebase remote configs fetch: Successful")
            else logD("Firebase remote configs fetch: Fail")
        }
    }

    private fun createFetchFailureListener(): OnFailureListener = OnFailureListener {
        logD("Firebase remote configs fetch: Exception ${it.message}")
    }
}
