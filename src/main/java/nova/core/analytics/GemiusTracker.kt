/*
 * Declares a smaller tracking contract that uses the same signatures as FireBaseTracker's screen,
 * click, load, live load and live watch-time methods, without video watch time, watch-later,
 * subscribe or cast events.
 */
package nova.core.analytics

import nova.core.utils.PlayerManagerDataModel

interface GemiusTracker {
    fun trackScreen(screenName: String)

    fun clickScreen(genericScreenName: String, sectionTitle: String?, clickedItemName: String)

    fun videoLoad(itemName: String?, mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel, positionMs: Long)

    fun liveLoad(epgTitle: String?, liveChannelName: String?, mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel, positionMs: Long)

    fun liveWatchTime( epgTitle: String?, liveChannelName: String?, mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel)
}
