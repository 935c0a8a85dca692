/*
 * A stateless forwarder: trackDeleteProfileScreen hands the caller's screen name, unchanged and
 * unchecked, to Firebase first and then to Gemius. No parameters are added here.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

/**
 * Reports the delete-profile screen to both trackers, under the name the caller gives.
 */
class DeleteProfileTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackDeleteProfileScreen(screenName: String) {
        firebaseTracker.trackScreen(screenName)
        gemiusTracker.trackScreen(screenName)
    }
}
