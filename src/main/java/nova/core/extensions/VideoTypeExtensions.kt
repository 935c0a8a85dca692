package nova.core.extensions

import nova.core.data.VideoType
import nova.core.utils.PlayerManagerDataModel

/**
 * Converts a [VideoType] type to a [PlayerManagerDataModel.PlayerItemType]
 *
 * @return [PlayerManagerDataModel.PlayerItemType.VIDEO] if the video type is [VideoType.VIDEO] and
 *          [PlayerManagerDataModel.PlayerItemType.LIVE_STREAM] if the video type is [VideoType.LINEAR]
 */
fun VideoType.convertToPlayerItemType(): PlayerManagerDataModel.PlayerItemType {
    // This exhaustive when has no else branch, so adding a VideoType value will fail to compile
    // until a mapping is added here.
    return when (this) {
        VideoType.VIDEO -> PlayerManagerDataModel.PlayerItemType.VIDEO
        VideoType.LINEAR -> PlayerManagerDataModel.PlayerItemType.LIVE_STREAM
    }
}
