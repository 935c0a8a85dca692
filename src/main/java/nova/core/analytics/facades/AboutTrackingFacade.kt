/*
 * Keeps no state: trackScreen passes the given name unchanged to the Firebase tracker and then to
 * the Gemius tracker, with nothing added or checked.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

/**
 * Reports the about ("More") screen to both trackers, under the name the caller gives.
 */
class AboutTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackScreen(screenName: String) {
        firebaseTracker.trackScreen(screenName)
        gemiusTracker.trackScreen(screenName)
    }
}
