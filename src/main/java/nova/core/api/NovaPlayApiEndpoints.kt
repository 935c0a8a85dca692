/*
 * Holds the relative paths the Retrofit service uses, each starting with "/api/v2", together with
 * the names of their path placeholders and query keys. Each name in braces must match a path
 * constant below, for example {screenPath} with SCREEN_PATH. Otherwise Retrofit rejects the
 * annotated method when the service is built or first called.
 */
package nova.core.api

object NovaPlayApiEndpoints {

    const val SCREENS_ENDPOINT = "/api/v2/screens/{screenPath}"
    /**
     * Aliases SCREENS_ENDPOINT, because filtering adds only query parameters and never a different
     * path.
     */
    const val FILTER_SCREENS_ENDPOINT = SCREENS_ENDPOINT
    const val SEARCH_ENDPOINT = "/api/v2/search"

    /**
     * There is no slash after "v2" because the topicPath value supplies it. The same holds for
     * STREAMS_ENDPOINT with streamPath.
     */
    const val TOPICS_ENDPOINT = "/api/v2{topicPath}"

    const val TV_SHOW_CLIPS_ENDPOINT = "/api/v2/tv_shows/{tvShowPath}/related_videos"
    const val TV_SHOW_ENDPOINT = "/api/v2/tv_shows/{tvShowPath}"
    const val TV_SHOW_VIDEOS_ENDPOINT = "/api/v2/tv_shows/{tvShowPath}/videos"

    const val STREAMS_ENDPOINT = "/api/v2{streamPath}"

    const val VIDEO_ENDPOINT = "/api/v2/videos/{videoPath}"

    const val SUBSCRIPTIONS_ENDPOINT = "/api/v2/billing/packages"

    const val PLAYBACK_ENDPOINT = "/api/v2/users/me/playbacks"

    const val FOLLOW_ENDPOINT = "/api/v2/users/me/follows"

    const val REQUEST_DELETE_PROFILE_CODE_ENDPOINT = "/api/v2/users/me/requestDelete"

    const val USER_PROFILE_ENDPOINT = "/api/v2/users/me"

    /**
     * Shares the {videoPath} placeholder with VIDEO_ENDPOINT, so the same VIDEO_PATH constant
     * fills both.
     */
    const val EPG_ENDPOINT = "/api/v2/videos/{videoPath}/epg"

    const val BOOKMARK_ENDPOINT = "/api/v2/users/me/bookmarks"
}

const val SCREEN_PATH = "screenPath"

const val Q_PARAM = "q"
const val FILTER_ID_PARAM = "filter_id"
const val ITEM_ID_PARAM = "item_id"

const val TOPIC_PATH = "topicPath"

const val OFFSET_PARAM = "offset"
const val LIMIT_PARAM = "limit"
const val POSITION_PARAM = "position"

const val TV_SHOW_ID_PATH = "tvShowPath"
const val VIDEO_PATH = "videoPath"

const val STREAM_PATH = "streamPath"

const val CONTENT_ITEM_ID_PARAM = "content_item_id"

const val SEASON_ID_PARAM = "season_id"

const val FROM_DT_PARAM = "from_dt"

const val TO_DT_PARAM = "to_dt"

const val VIDEO_ID_PARAM = "video_id"

const val SUB_GROUP_ID_PARAM = "subs_group_id"

const val CONFIRM_DELETE_PARAM = "confirm_delete"
