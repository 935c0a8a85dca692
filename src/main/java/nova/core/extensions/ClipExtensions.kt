/*
 * Derives display strings for a clip and converts it into a collection page list item.
 */
package nova.core.extensions

import android.content.Context

import nova.core.api.response.tv_show.Clip
import nova.core.data.model.CollectionPageListItem
import nova.core.utils.DateConverter

fun Clip.findVideoUrl(): String {
    // A missing link or href yields an empty string, never null.
    return links.streams?.href ?: ""
}

fun Clip.findImageUrl(): String {
    return links.image?.href ?: ""
}

fun Clip.findLabel(): String {
    return labels.firstOrNull()?.title ?: ""
}

fun Clip.findSubTitle(context: Context): String {
    return DateConverter.formatDuration(context, duration)
}

fun Clip.toCollectionPageListItem(context: Context): CollectionPageListItem {
    // Arguments are positional: the subtitle is the formatted duration, and null, 0, 0 fill fields
    // a clip doesn't supply.
    return CollectionPageListItem(slug, id, type, findImageUrl(), findLabel(),
        tvShowId, title, findSubTitle(context), null, findVideoUrl(), 0, 0, duration,
        genres, brands, tags)
}
