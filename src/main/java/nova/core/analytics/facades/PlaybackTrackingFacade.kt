/*
 * Two stateless calls that forward to the injected trackers. Both turn nullable names into
 * non-null strings before sending, because the tracker methods take non-null names.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

/**
 * Tracking for the full-screen player.
 */
class PlaybackTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    /**
     * Only on-demand videos report the player as a screen; live and radio playback are reported by
     * their own screens. A null screen name is reported as "".
     */
    fun trackPlaybackScreen(screenName: String?, isVod: Boolean) {
        if (isVod) {
            firebaseTracker.trackScreen(screenName ?: "")
            gemiusTracker.trackScreen(screenName ?: "")
        }
    }

    /**
     * Firebase only (the Gemius contract has no cast event); the video name is reported, or the
     * screen name when there is none.
     */
    fun trackCastButtonClickEvent(screenName: String?, videoName: String?) {
        // Example: a null videoName with screenName "Player" reports "Player". A non-null
        // videoName always wins over the screen name.
        firebaseTracker.clickCastButton(videoName ?: screenName ?: "")
    }
}
