/*
 * Turns episodes, catalogue items or collection entries into ShareData and opens the system share
 * sheet with the assembled link. shareUrl calls createShareUrl, which routes an item either
 * through its own type, slug and id or through its attached collection entry. openShareIntent then
 * assembles the link and starts a chooser. No state is kept between calls.
 */
package nova.core.share

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import javax.inject.Inject
import nova.core.api.response.topic.Items
import nova.core.api.response.tv_show.Episode
import nova.core.data.model.CollectionPageListItem
import nova.core.extensions.findTvShowId
import nova.core.extensions.getTypeOrUnknown
import nova.core.extensions.isNotNull

class ShareManager @Inject constructor() {

    fun shareUrl(context: Context, items: Items) {
        openShareIntent(context, createShareUrl(items))
    }

    fun shareUrl(context: Context, episode: Episode) {
        openShareIntent(context, createShareUrl(episode))
    }

    fun createShareUrl(episode: Episode): ShareData {
        return ShareData.EpisodeUrl(episode.slug, episode.id)
    }

    fun createShareUrl(items: Items): ShareData? {
        // The item's own fields are used only when its type is known and both slug and id are
        // non-empty; otherwise the collection entry decides, or the result is null.
        val urlData = if (items.getTypeOrUnknown() != Items.Type.UNKNOWN && items.slug.isNotEmpty() && items.id.isNotEmpty()) {
            createShareUrlFromItems(items)
        } else {
            val collectionItem = items.collectionItem
            when {
                collectionItem.isNotNull() -> createShareUrlFromCollectionPageListItem(collectionItem!!)
                else -> null
            }
        }
        return urlData
    }

    fun createShareUrlFromItems(items: Items): ShareData? {
        val type = items.getTypeOrUnknown()
        val shareData = when (type) {
            Items.Type.TV_SHOW -> ShareData.TvShowUrl(items.slug, items.id)
            Items.Type.VIDEO -> ShareData.VideoUrl(items.slug, items.id)
            // The show id comes from findTvShowId first, falling back to the collection entry's
            // tvShowId.
            Items.Type.SEASON -> ShareData.SeasonUrl(items.slug, items.findTvShowId() ?: items.collectionItem?.tvShowId, items.id)
            else -> null
        }
        return shareData
    }

    fun createShareUrlFromCollectionPageListItem(collectionItem: CollectionPageListItem): ShareData? {
        return when (collectionItem.type) {
            Items.Type.TV_SHOW -> ShareData.TvShowUrl(collectionItem.slug, collectionItem.id)
            Items.Type.VIDEO -> ShareData.VideoUrl(collectionItem.slug, collectionItem.id)
            Items.Type.SEASON -> ShareData.SeasonUrl(collectionItem.slug, collectionItem.tvShowId, collectionItem.id)
            else -> null
        }
    }

    fun openShareIntent(context: Context, shareData: ShareData?) {
        // The link is assembled only when share data exists, and it travels as the plain-text
        // extra of an ACTION_SEND wrapped in a chooser.
        val url = shareData?.assemble()
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }

        val shareIntent = Intent.createChooser(sendIntent, "Копирай връзка")
        ContextCompat.startActivity(context, shareIntent, null)
    }

}
