/*
 * Holds no state: trackLiveScreen hands the caller's name, unchanged, to the Firebase tracker and
 * then to the Gemius tracker.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

/**
 * Tracking for the live screen: reports the screen to both trackers.
 */
class LiveTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackLiveScreen(screenName: String) {
        firebaseTracker.trackScreen(screenName)
        gemiusTracker.trackScreen(screenName)
    }
}
