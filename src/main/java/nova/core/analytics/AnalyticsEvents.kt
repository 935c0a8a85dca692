/*
 * Holds the event names that NovaPlayFireBaseTracker passes to logEvent, one for each of the nine
 * FireBaseTracker methods, all in lowercase with underscores.
 */
package nova.core.analytics

object AnalyticsEvents {
    const val EVENT_CUSTOM_SCREEN_VIEW = "custom_screen_view"
    const val EVENT_SECTION_CLICK = "section_click"
    const val EVENT_VIDEO_LOAD = "video_load"
    const val EVENT_LIVE_VIDEO_LOAD = "live_video_load"
    const val EVENT_WATCH_TIME = "watch_time"
    const val EVENT_LIVE_WATCH_TIME = "live_watch_time"
    const val EVENT_ADD_IN_WATCH_LATER = "add_in_watch_later"
    const val EVENT_SUBSCRIBE = "subscribe"
    const val EVENT_CHROME_CAST = "chromecast"
}
