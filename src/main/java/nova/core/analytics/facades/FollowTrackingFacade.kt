/*
 * Stateless: trackFollowItem passes the show name straight to the subscribe event. No Gemius
 * tracker is injected into this class.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker

/**
 * Reports following a show to Firebase only, as a subscribe event named after the show.
 */
class FollowTrackingFacade @Inject constructor(
    private val firebaseTracker: FireBaseTracker
) {

    fun trackFollowItem(tvShowName: String) {
        firebaseTracker.subscribe(tvShowName)
    }
}
