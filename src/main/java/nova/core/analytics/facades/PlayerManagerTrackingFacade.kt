/*
 * A stateless bridge from one PlayerManagerDataModel to the trackers. Each method reads the needed
 * values from the same model and calls Firebase first, then Gemius where Gemius takes part. The
 * live methods receive the channel name as a separate argument alongside the model.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker
import nova.core.utils.PlayerManagerDataModel

/**
 * Playback events of the player manager, read from its current data: the video name (for live, the
 * EPG title), the delivery model and the start position.
 */
class PlayerManagerTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackVideoLoad(data: PlayerManagerDataModel) {
        firebaseTracker.videoLoad(data.videoName, data.mediaDeliveryModel, data.positionMs)
        gemiusTracker.videoLoad(data.videoName, data.mediaDeliveryModel, data.positionMs)
    }

    /**
     * liveChannelName is passed to both trackers unchanged, null included.
     */
    fun trackLiveLoad(data: PlayerManagerDataModel, liveChannelName: String?) {
        firebaseTracker.liveLoad(data.videoName, liveChannelName, data.mediaDeliveryModel, data.positionMs)
        gemiusTracker.liveLoad(data.videoName, liveChannelName, data.mediaDeliveryModel, data.positionMs)
    }

    /**
     * Firebase only: the Gemius contract has no on-demand watch time event.
     */
    fun trackWatchTime(data: PlayerManagerDataModel, screenName: String?) {
        // A null screen name reaches Firebase as an empty string. No position is reported for
        // watch time.
        firebaseTracker.watchTime(data.videoName, screenName ?: "", data.mediaDeliveryModel)
    }

    fun trackLiveWatchTime(data: PlayerManagerDataModel, liveChannelName: String?) {
        firebaseTracker.liveWatchTime(data.videoName, liveChannelName, data.mediaDeliveryModel)
        gemiusTracker.liveWatchTime(data.videoName, liveChannelName, data.mediaDeliveryModel)
    }
}
