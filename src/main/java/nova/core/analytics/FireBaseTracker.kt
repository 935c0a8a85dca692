/*
 * Declares the analytics events the app reports to Firebase: screen views, section clicks, video
 * and live loads, watch time, watch-later, subscribe and cast clicks. NovaPlayFireBaseTracker
 * implements it by building one Bundle for each call. In the load events, positionMs decides the
 * continuous-play label.
 */
package nova.core.analytics

import nova.core.utils.PlayerManagerDataModel

interface FireBaseTracker {
    fun trackScreen(screenName: String)

    fun clickScreen(
        genericScreenName: String,
        sectionTitle: String?,
        clickedItemName: String,
    )

    fun videoLoad(
        itemName: String?,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
        positionMs: Long,
    )

    fun liveLoad(
        epgTitle: String?,
        liveChannelName: String?,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
        positionMs: Long,
    )

    fun watchTime(
        itemName: String?,
        screenName: String,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
    )

    fun liveWatchTime(
        epgTitle: String?,
        liveChannelName: String?,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
    )

    fun addInWatchLater(itemName: String)

    fun subscribe(itemName: String)

    fun clickCastButton(itemName: String)
}
