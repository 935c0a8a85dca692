/*
 * Derives display and playback values from a possibly null Items topic response: images, ids,
 * titles, subtitles, labels, and ad and delivery flags. Most helpers accept a null receiver and
 * fall back to an empty string, false, SVOD or null. toCollectionPageListItem combines the find
 * helpers into one CollectionPageListItem. findVideoId and convertToPlayerItemType pair an item
 * with a CollectionPageListItem used as a fallback or as an extra radio signal.
 */
package nova.core.extensions

import android.content.Context
import nova.core.R
import nova.core.api.response.topic.ContentDetails
import nova.core.api.response.topic.Image
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.Labels
import nova.core.data.model.CollectionPageListItem
import nova.core.utils.AccountHandler
import nova.core.utils.DateConverter
import nova.core.utils.PlayerManagerDataModel

const val ITEMS_GRID_IMAGE_RATIO = 0.52F
const val ITEMS_IMAGE_RATIO = 0.56F

/**
 * True when either the item itself or its contentDetails carries a TV show id; a null receiver
 * yields false.
 */
fun Items?.hasTvShowId() = (this?.tvShowId != null || this?.contentDetails?.hasTvShowId() == true)

fun Items?.hasEpg() = (this?.topicLinks?.epg != null)

/**
 * Unsubscribed users get true only if some genre blocks advertisement, and false when genres are
 * null; subscribed users always get true from the else branch.
 */
fun Items?.isAdvertisementBlocked() = if (!AccountHandler.instance.isSubscribed) {
    this?.genres?.any {
        it.isBlockAdvertisement()
    } ?: false
} else AccountHandler.instance.isSubscribed

fun Items?.isLiveStream() = this?.contentDetails?.type == ContentDetails.Type.LINEAR

fun Items?.isRadio() = this?.genres?.any { it.isRadio() } ?: false

fun Items?.isMovie() =
    this?.contentDetails?.type == ContentDetails.Type.MOVIE || this?.genres?.any { it.isMovie() } ?: false

fun Items?.hasTemplatedImage(): Boolean = (this?.topicLinks?.image?.isTemplated ?: false)

fun Items.getTypeOrUnknown(): Items.Type = this.type ?: Items.Type.UNKNOWN

fun Items?.getImage(): Image? = this?.topicLinks?.image

/**
 * Prefers the item's own topic image; otherwise it builds an Image from the list item's image,
 * with an empty href when both are missing, so the result is never null.
 */
fun Items?.findImage(collectionPageListItem: CollectionPageListItem?): Image? {
    return this?.getImage() ?: Image(true, collectionPageListItem?.image ?: "")
}

/**
 * The item-level tvShowId wins over the one in contentDetails.
 */
fun Items?.findTvShowId(): Long? = this?.tvShowId ?: this?.contentDetails?.tvShowId

fun Items?.findVideoUrl(): String = this?.topicLinks?.streams?.href ?: ""

fun Items?.findImageUrl(): String = this?.topicLinks?.image?.href ?: ""

/**
 * With no first brand the id falls back to 0, so the result is "0" rather than an empty string.
 */
fun Items.findBrandId(): String = (this.brands?.firstOrNull()?.id ?: 0).toString()

fun Items.findBrandName(): String = this.brands?.firstOrNull()?.name ?: ""

/**
 * Returns the ad text only for subscribed users whose tags contain AVOD_Only; unsubscribed users,
 * null tags or other tags give null.
 */
fun Items.getAdLabel(context: Context): String? =
    this.tags?.takeIf { AccountHandler.instance.isSubscribed }?.let {
        if (it.contains("AVOD_Only")) {
            context.getString(R.string.ad_text)
        } else {
            null
        }
    }

/**
 * AVOD only when tags contain AVOD_Only; a null item or null tags default to SVOD.
 */
fun Items?.findMediaDeliveryModel(): PlayerManagerDataModel.MediaDeliveryModel =
    this?.tags?.let {
        if (it.contains("AVOD_Only")) {
            PlayerManagerDataModel.MediaDeliveryModel.AVOD
        } else {
            PlayerManagerDataModel.MediaDeliveryModel.SVOD
        }
    } ?: PlayerManagerDataModel.MediaDeliveryModel.SVOD

/**
 * Templated hrefs get the size filled in by createImageUrlWithParams; plain hrefs pass through
 * unchanged, and a missing image yields an empty string.
 */
fun Items?.convertImageUrl(width: Int, height: Int): String {
    val imageUrl = findImageUrl()
    return if (hasTemplatedImage()) imageUrl.createImageUrlWithParams(
        width,
        height
    ) else imageUrl
}

fun Items.findEpisodeNumber(): Int = this.contentDetails.episodeNumber

fun Items.findSeasonNumber(): Int = this.contentDetails.seasonNumber

fun Items.findStreamDuration(): String = this.contentDetails.duration

/**
 * Seasons show the parent show name, or an empty string if it is absent, instead of the item
 * title.
 */
fun Items.findTitle(): String =
    if (this.contentDetails.type == ContentDetails.Type.SEASON) contentDetails.tvShowName
        ?: "" else this.title

/**
 * Picks a subtitle by content type; for example, an EPISODE with seasonNumber 2 and episodeNumber
 * 5 gives the season string and the episode string joined by one space. A MOVIE without
 * publishedAt matches no branch and gets an empty string.
 */
fun Items.findSubTitle(context: Context): String {
    with(this.contentDetails) {
        return when {
            type == ContentDetails.Type.MOVIE && this@findSubTitle.publishedAt.isNotNull() -> {
                DateConverter.getFormattedDate(this@findSubTitle.publishedAt)
            }
            type == ContentDetails.Type.EPISODE -> {
                "${context.getString(R.string.season, seasonNumber)} ${
                    context.getString(
                        R.string.episode,
                        episodeNumber
                    )
                }"
            }
            type == ContentDetails.Type.TV_SHOW_VIDEO -> {
                // Shows with seasons prefer the season label over the publish date.
                if (hasSeasons) {
                    context.getString(R.string.season, seasonNumber)
                } else if (this@findSubTitle.publishedAt.isNotNull()) {
                    DateConverter.getFormattedDate(this@findSubTitle.publishedAt)
                } else {
                    ""
                }
            }
            type == ContentDetails.Type.CLIP -> {
                DateConverter.formatDuration(context, duration)
            }
            type == ContentDetails.Type.SEASON -> {
                context.getString(R.string.season, this.seasonNumber)
            }
            else -> ""
        }
    }
}

/**
 * The first label may arrive either as a plain String or as a Labels object; anything else, or no
 * labels at all, yields an empty string.
 */
fun Items?.findLabel(): String =
    when (val item = this?.labels?.firstOrNull()) {
        is String -> item
        is Labels -> item.title ?: ""
        else -> ""
    }

/**
 * Live streams always get null. Otherwise the collectionItem id wins over the item id, and the
 * list item id is used only when the item itself is null.
 */
fun Items?.findVideoId(collectionPageListItem: CollectionPageListItem?): String? {
    return when {
        !isLiveStream() && this.isNotNull() && this?.collectionItem.isNotNull() -> this?.collectionItem?.id
        !isLiveStream() && this.isNotNull() -> this?.id
        !isLiveStream() && this.isNull() -> {
            collectionPageListItem?.id
        }
        else -> null
    }
}

/**
 * The result is radio if either the item or the list item is radio; otherwise the content type
 * chooses between live stream and video.
 */
fun Items?.convertToPlayerItemType(collectionPageListItem: CollectionPageListItem?): PlayerManagerDataModel.PlayerItemType {
    return when {
        isRadio().not() && collectionPageListItem.isRadio.not() -> {
            if (isLiveStream()) {
                PlayerManagerDataModel.PlayerItemType.LIVE_STREAM
            } else {
                PlayerManagerDataModel.PlayerItemType.VIDEO
            }
        }
        else -> PlayerManagerDataModel.PlayerItemType.RADIO
    }
}

/**
 * Arguments are positional, so their order must match the CollectionPageListItem constructor; the
 * ninth argument is always null.
 */
fun Items.toCollectionPageListItem(context: Context): CollectionPageListItem {
    val items = this
    return CollectionPageListItem(
        items.slug,
        items.id,
        items.type,
        findImageUrl(),
        findLabel(),
        findTvShowId(),
        findTitle(),
        findSubTitle(context),
        null,
        findVideoUrl(),
        findSeasonNumber(),
        findEpisodeNumber(),
        findStreamDuration(),
        items.genres,
        items.brands,
        items.tags
    )
}
