/*
 * Derives display strings, a media delivery model and list-item conversions from an Episode,
 * turning a missing link, label, brand or date into an empty string rather than null. The small
 * finders feed both convertImageUrl and toCollectionItem, so changing what one returns on missing
 * data also changes the built list items.
 */
package nova.core.extensions

import android.content.Context
import nova.core.R
import nova.core.api.response.topic.ContentDetails.Type
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.Labels
import nova.core.api.response.tv_show.Episode
import nova.core.data.model.CollectionPageListItem
import nova.core.utils.AccountHandler
import nova.core.utils.DateConverter
import nova.core.utils.PlayerManagerDataModel.MediaDeliveryModel

fun Episode.findVideoUrl(): String {
    return links.streams?.href ?: ""
}

fun Episode.findImageUrl(): String {
    return links.image?.href ?: ""
}

fun Episode.findLabel(): String {
    // Only the first label is read, and it may be a plain String or a Labels object; any other
    // type, or a Labels without a title, yields an empty string.
    return labels?.firstOrNull()?.let {
        when (it) {
            is String -> it
            is Labels -> it.title ?: ""
            else -> ""
        }
    } ?: ""
}

fun Episode.findSubTitle(context: Context): String {
    return when (this.type) {
        // The !! makes a null result from the date converter throw instead of falling back to an
        // empty string.
        Type.MOVIE -> publishedAt?.let { DateConverter.getFormattedDate(it)!! } ?: ""
        Type.EPISODE -> "${context.getString(
            R.string.season,
            this.seasonNumber
        )} ${context.getString(R.string.episode, this.number)}"
        Type.CLIP -> DateConverter.formatDuration(context, this.duration)
        Type.TV_SHOW_VIDEO -> title
        else -> ""
    }
}

fun Episode.findBrandName(): String {
    return brands?.firstOrNull()?.name ?: ""
}

// The ad label is only returned for subscribers when the episode is tagged as ad-supported
fun Episode.getAdLabel(context: Context): String? {
    // Returns null rather than an empty string in every other case, and the tag must match
    // exactly.
    return tags
        ?.takeIf { AccountHandler.instance.isSubscribed }
        ?.firstOrNull { it == "AVOD_Only" }
        ?.let { context.getString(R.string.ad_text) }
}

fun Episode?.findMediaDeliveryModel(): MediaDeliveryModel {
    // A null episode or null tags falls through to SVOD.
    return if (this?.tags?.contains("AVOD_Only") == true) {
        MediaDeliveryModel.AVOD
    } else {
        MediaDeliveryModel.SVOD
    }
}

fun Episode.convertImageUrl(width: Int, height: Int): String {
    val imageUrl = findImageUrl()
    return if (imageUrl.isNotEmpty()) {
        // A non-templated image yields an empty string here, unlike Image.findImageUrl, which
        // returns its raw href.
        if (links.image?.isTemplated == true) {
            imageUrl.createImageUrlWithParams(width, height)
        } else ""
    } else ""
}

fun Episode.toCollectionItem(context: Context): CollectionPageListItem {
    // Arguments are positional, so their order, including the null slot, must match the
    // CollectionPageListItem constructor.
    return CollectionPageListItem(
        this.slug,
        this.id,
        Items.Type.VIDEO,
        this.findImageUrl(),
        this.findLabel(),
        this.tvShowId,
        this.tvShowName,
        this.findSubTitle(context),
        null,
        this.findVideoUrl(),
        this.seasonNumber,
        this.number,
        this.duration,
        this.genres,
        this.brands,
        this.tags
    )
}

fun Episode.toItem(): Items {
    // Only id and tvShowId are carried over.
    return Items(id = this.id, tvShowId = this.tvShowId)
}
