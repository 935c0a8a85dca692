/*
 * Holds no state: trackSettingsScreen passes the name it is given, unchanged, to the Firebase
 * tracker and then to the Gemius tracker.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

/**
 * Reports the settings screen to both trackers, under the name the caller gives.
 */
class SettingsTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackSettingsScreen(screenName: String) {
        firebaseTracker.trackScreen(screenName)
        gemiusTracker.trackScreen(screenName)
    }
}
