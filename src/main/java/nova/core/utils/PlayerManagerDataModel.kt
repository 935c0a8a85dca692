/*
 * Describes one item for a player: its media kind, identifiers, stream variants keyed by string,
 * position in milliseconds, and fullscreen, login and advert flags.
 */
package nova.core.utils

import nova.core.api.response.topic.Image

/**
 * mediaDeliveryModel has no default, so every caller must pass it; the var fields can change after
 * construction, which alters equals and hashCode.
 */
data class PlayerManagerDataModel(
    val itemType: PlayerItemType = PlayerItemType.VIDEO,
    val itemImage: Image? = null,
    val videoId: String? = null,
    var videoUrl: String? = null,
    var videoName: String? = null,
    var videoDuration: String? = null,
    var positionMs: Long = 0,
    val isFullScreenMode: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    var shouldDisableAdvertisement: Boolean = false,
    var streamLinks: Map<String, StreamLink> = emptyMap(),
    var mediaDeliveryModel: MediaDeliveryModel
) {
    enum class MediaDeliveryModel {
        AVOD,
        SVOD
    }
    enum class PlayerItemType {
        LIVE_STREAM,
        VIDEO,
        MOVIE,
        RADIO,
        PODCAST
    }

    /**
     * Either URL may be null.
     */
    data class StreamLink(
        val streamName: String,
        val contentType: String,
        val hasDrm: Boolean,
        val playUrl: String?,
        val dvrUrl: String?
    )
}
