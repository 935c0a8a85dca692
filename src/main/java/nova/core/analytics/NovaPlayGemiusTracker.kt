/*
 * Each public tracking call becomes a single call to sendEvent. sendEvent builds an AudienceEvent
 * for the application and marks it as a page view or an action. It copies the call's own non-null
 * values as extra parameters, then appends the device, auth and, when known, subscription types
 * from the injected providers before sending. The tracker keeps no state: each provider is asked
 * for its value at the moment the event is sent. The companion's initGemius fills the SDK-wide app
 * info and AudienceConfig singleton that every event relies on.
 */
package nova.core.analytics

import android.app.Application
import android.content.Context

import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent

import nova.core.utils.PlayerManagerDataModel

/**
 * Sends each event to Gemius as one audience event whose extra parameters carry the same keys as
 * the Firebase events (AnalyticsCustomParameters), device, auth and subscription type included.
 * Screen views are page views; everything else is an action.
 */
class NovaPlayGemiusTracker(
    private val application: Application,
    private val deviceTypeProvider: AnalyticsDeviceTypeProvider,
    private val userAuthTypeProvider: AnalyticsUserAuthTypeProvider,
    private val userSubscriptionTypeProvider: AnalyticsUserSubscriptionTypeProvider,
    private val continuousPlayTypeProvider: AnalyticsContinuousPlayTypeProvider,
) : GemiusTracker {

    override fun trackScreen(screenName: String) {
        // A screen view carries only the screen name plus the common parameters.
        sendEvent(BaseEvent.EventType.FULL_PAGEVIEW, AnalyticsCustomParameters.CUSTOM_SCREEN_NAME to screenName)
    }

    /**
     * When sectionTitle is null, the event simply has no section title parameter.
     */
    override fun clickScreen(genericScreenName: String, sectionTitle: String?, clickedItemName: String) {
        sendEvent(
            BaseEvent.EventType.ACTION,
            AnalyticsCustomParameters.GENERIC_SCREEN_NAME to genericScreenName,
            AnalyticsCustomParameters.SECTION_TITLE to sectionTitle,
            AnalyticsCustomParameters.CUSTOM_ITEM_NAME to clickedItemName,
        )
    }

    /**
     * The provider works out the continuous-play type from positionMs at call time. The position
     * itself is never sent.
     */
    override fun videoLoad(itemName: String?, mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel, positionMs: Long) {
        sendEvent(
            BaseEvent.EventType.ACTION,
            AnalyticsCustomParameters.CUSTOM_ITEM_NAME to itemName,
            AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL to mediaDeliveryModel.name,
            AnalyticsCustomParameters.CONTINUOUS_PLAY_TYPE to continuousPlayTypeProvider.getValue(positionMs),
        )
    }

    override fun liveLoad(epgTitle: String?, liveChannelName: String?, mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel, positionMs: Long) {
        sendEvent(
            BaseEvent.EventType.ACTION,
            AnalyticsCustomParameters.EPG_TITLE to epgTitle,
            AnalyticsCustomParameters.LINEAR_CHANNEL to liveChannelName,
            AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL to mediaDeliveryModel.name,
            AnalyticsCustomParameters.CONTINUOUS_PLAY_TYPE to continuousPlayTypeProvider.getValue(positionMs),
        )
    }

    /**
     * Unlike the load events, this call takes no position, so no continuous-play type is sent.
     */
    override fun liveWatchTime(epgTitle: String?, liveChannelName: String?, mediaDeliveryModel: PlayerManagerDataModel.MediaDeliveryModel) {
        sendEvent(
            BaseEvent.EventType.ACTION,
            AnalyticsCustomParameters.EPG_TITLE to epgTitle,
            AnalyticsCustomParameters.LINEAR_CHANNEL to liveChannelName,
            AnalyticsCustomParameters.MEDIA_DELIVERY_MODEL to mediaDeliveryModel.name,
        )
    }

    /**
     * Null values are left out; the common parameters are added last.
     */
    private fun sendEvent(type: BaseEvent.EventType, vararg parameters: Pair<String, String?>) {
        // A new event is built on every call; nothing is reused between calls.
        val event = AudienceEvent(application)
        event.setEventType(type)
        // Example: clickScreen("Home", null, "Show") adds the generic screen name and the item
        // name, and skips the section title.
        for ((key, value) in parameters) {
            if (value != null) event.addExtraParameter(key, value)
        }
        event.addExtraParameter(AnalyticsCustomParameters.CUSTOM_DEVICE_TYPE, deviceTypeProvider.value)
        event.addExtraParameter(AnalyticsCustomParameters.USER_AUTH_TYPE, userAuthTypeProvider.value)
        // A null subscription type adds no parameter, whereas the device and auth types are added
        // on every event.
        userSubscriptionTypeProvider.value?.let {
            event.addExtraParameter(AnalyticsCustomParameters.USER_SUBSCRIPTION_TYPE, it)
        }
        event.sendEvent()
    }

    companion object {
        /**
         * Placeholders: the app's real Gemius account is not part of this tree.
         */
        private const val HIT_COLLECTOR_HOST = "https://gemius.example"
        private const val SCRIPT_IDENTIFIER = "novaplay-placeholder"

        /**
         * Called once from CoreApplication.onCreate, before any event is sent.
         */
        fun initGemius(context: Context) {
            // Reads this app's own version name from the package manager and reports it with the
            // package name as the app info.
            Config.setAppInfo(context.packageName, context.packageManager.getPackageInfo(context.packageName, 0).versionName)
            AudienceConfig.getSingleton().setHitCollectorHost(HIT_COLLECTOR_HOST)
            AudienceConfig.getSingleton().setScriptIdentifier(SCRIPT_IDENTIFIER)
        }
    }
}
