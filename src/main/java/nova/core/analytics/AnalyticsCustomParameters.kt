/*
 * Holds the parameter key strings that NovaPlayFireBaseTracker writes into event bundles. The
 * device and auth keys go on every event, the subscription key goes on only when it is known, and
 * the rest are set per event.
 */
package nova.core.analytics

object AnalyticsCustomParameters {
    const val CUSTOM_SCREEN_NAME = "custom_screen_name"
    const val GENERIC_SCREEN_NAME = "generic_screen_name"
    const val CUSTOM_DEVICE_TYPE = "custom_device_type"
    const val USER_AUTH_TYPE = "user_auth_type"
    const val USER_SUBSCRIPTION_TYPE = "user_subscription_type"
    const val CONTINUOUS_PLAY_TYPE = "continuous_play_type"
    const val CUSTOM_ITEM_NAME = "custom_item_name"
    const val MEDIA_DELIVERY_MODEL = "media_delivery_model"
    const val LINEAR_CHANNEL = "linear_channel"
    const val EPG_TITLE = "epg_title"
    const val SECTION_TITLE = "section_title"
}
