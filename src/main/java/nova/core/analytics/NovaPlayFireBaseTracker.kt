/*
 * Turns app analytics calls into Firebase Analytics events. Each FireBaseTracker method builds a
 * fresh Bundle, fills in its event-specific parameters, then calls attachCommonParameters to add
 * device type, auth type and, for logged-in users, subscription type, and finally logs the event
 * under a name from AnalyticsEvents. The device type is fixed when its provider is built. Auth and
 * subscription values are read again for every event, so they follow login changes. The two load
 * events also pass the start position to the continuous-play provider.
 */
package nova.core.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import nova.core.extensions.isNotNull
import nova.core.utils.PlayerManagerDataModel

class NovaPlayFireBaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val deviceTypeProvider: AnalyticsDeviceTypeProvider,
    private val userAuthTypeProvider: AnalyticsUserAuthTypeProvider,
    private val userSubscriptionTypeProvider: AnalyticsUserSubscriptionTypeProvider,
    private val continuousPlayTypeProvider: AnalyticsContinuousPlayTypeProvider,
) : FireBaseTracker {

    override fun trackScreen(screenName: String) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_CUSTOM_SCREEN_VIEW,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.CUSTOM_SCREEN_NAME, screenName)
                attachCommonParameters(this)
            },
        )
    }

    override fun clickScreen(
        genericScreenName: String,
        sectionTitle: String?,
        clickedItemName: String,
    ) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_SECTION_CLICK,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.GENERIC_SCREEN_NAME, genericScreenName)
                // putString keeps the section_title key even when sectionTitle is null, storing a
                // null entry there; putStringIfNotNull below leaves the key out instead.
                putString(AnalyticsCustomParameters.SECTION_TITLE, sectionTitle)
                putString(AnalyticsCustomParameters.CUSTOM_ITEM_NAME, clickedItemName)
                attachCommonParameters(this)
            },
        )
    }

    override fun videoLoad(
        itemName: String?,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
        positionMs: Long,
    ) {
        // Computed before the bundle is built. It is null for logged-out users, so their
        // video_load carries no continuous_play_type. For a logged-in user, positionMs 0 gives
        // from_beginning and 42000 gives continuous.
        val continuousPlayTypeValue = continuousPlayTypeProvider.getValue(positionMs)
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_VIDEO_LOAD,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.CUSTOM_ITEM_NAME, itemName)
                putString(AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL, mediaDeliveryModel.name)
                // Has the same effect as putStringIfNotNull, written out inline.
                if (continuousPlayTypeValue.isNotNull()) {
                    putString(AnalyticsCustomParameters.CONTINUOUS_PLAY_TYPE, continuousPlayTypeValue)
                }
                attachCommonParameters(this)
            },
        )
    }

    override fun liveLoad(
        epgTitle: String?,
        liveChannelName: String?,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
        positionMs: Long,
    ) {
        val continuousPlayTypeValue = continuousPlayTypeProvider.getValue(positionMs)
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_LIVE_VIDEO_LOAD,
            createNewBundle().apply {
                // epg_title is stored even when null, while the channel and play type keys below
                // are dropped when their values are null.
                putString(AnalyticsCustomParameters.EPG_TITLE, epgTitle)
                putString(AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL, mediaDeliveryModel.name)
                putStringIfNotNull(AnalyticsCustomParameters.LINEAR_CHANNEL, liveChannelName)
                putStringIfNotNull(AnalyticsCustomParameters.CONTINUOUS_PLAY_TYPE, continuousPlayTypeValue)
                attachCommonParameters(this)
            },
        )
    }

    override fun watchTime(
        itemName: String?,
        screenName: String,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
    ) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_WATCH_TIME,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.SECTION_TITLE, screenName)
                putString(AnalyticsCustomParameters.CUSTOM_ITEM_NAME, itemName)
                putString(AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL, mediaDeliveryModel.name)
                attachCommonParameters(this)
            },
        )
    }

    override fun liveWatchTime(
        epgTitle: String?,
        liveChannelName: String?,
        mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel,
    ) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_LIVE_WATCH_TIME,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.EPG_TITLE, epgTitle)
                putString(AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL, mediaDeliveryModel.name)
                putStringIfNotNull(AnalyticsCustomParameters.LINEAR_CHANNEL, liveChannelName)
                attachCommonParameters(this)
            },
        )
    }

    override fun addInWatchLater(itemName: String) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_ADD_IN_WATCH_LATER,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.CUSTOM_ITEM_NAME, itemName)
                attachCommonParameters(this)
            },
        )
    }

    override fun subscribe(itemName: String) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_SUBSCRIBE,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.CUSTOM_ITEM_NAME, itemName)
                attachCommonParameters(this)
            },
        )
    }

    override fun clickCastButton(itemName: String) {
        firebaseAnalytics.logEvent(
            AnalyticsEvents.EVENT_CHROME_CAST,
            createNewBundle().apply {
                putString(AnalyticsCustomParameters.CUSTOM_SCREEN_NAME, itemName)
                attachCommonParameters(this)
            },
        )
    }

    /**
     * Adds the device and user keys shared by every event in this class. Auth type is always
     * present, as logged or anonymous. Subscription type is skipped when its provider returns
     * null, which happens for logged-out users, so their events carry no user_subscription_type
     * key.
     */
    fun attachCommonParameters(bundle: Bundle) {
        bundle.putString(AnalyticsCustomParameters.CUSTOM_DEVICE_TYPE, deviceTypeProvider.value)
        bundle.putString(AnalyticsCustomParameters.USER_AUTH_TYPE, userAuthTypeProvider.value)
        userSubscriptionTypeProvider.value?.let { userSubscriptionType ->
            bundle.putString(
                AnalyticsCustomParameters.USER_SUBSCRIPTION_TYPE,
                userSubscriptionType,
            )
        }
    }

    /**
     * A new Bundle for each call keeps one event's parameters from carrying into the next.
     */
    fun createNewBundle(): Bundle = Bundle()

    /**
     * Writes the key only when value passes isNotNull(). A plain putString with null would still
     * add the key, with a null value.
     */
    fun Bundle.putStringIfNotNull(
        key: String,
        value: String?,
    ) {
        if (value.isNotNull()) {
            putString(key, value)
        }
    }
}
