/*
 * Turns a watch-list item into an event label and passes it to FireBaseTracker.addInWatchLater.
 * The label is assembled in a fixed order (title, then season, then episode), with each appender
 * writing into the same StringBuilder. Each appender prefers the item's own field and falls back
 * to collectionItem when that field is empty or not positive.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.api.response.topic.Items
import nova.core.extensions.isNotNull

class WatchListTrackingFacade @Inject constructor(
    private val firebaseTracker: FireBaseTracker
) {

    fun trackAddInWatchList(items: Items) {
        val eventName = generateEventItemName(items)
        firebaseTracker.addInWatchLater(eventName)
    }

    fun generateEventItemName(items: Items): String = buildString {
        appendVideoTitle(this,items)
        appendSeasonNumber(this,items)
        appendEpisodeNumber(this,items)
    }

    fun appendVideoTitle(stringBuilder: StringBuilder, items: Items){
        val videoTitle = when {
            items.title.isNotEmpty() -> items.title
            else -> items.collectionItem?.title
        }
        stringBuilder.append("Video - $videoTitle;")
    }

    fun appendSeasonNumber(stringBuilder: StringBuilder, items: Items){
        val seasonNumber = when {
            items.contentDetails.seasonNumber > 0-> items.contentDetails.seasonNumber
            else -> items.collectionItem?.seasonNumber
        }
        // The season is appended only when the chosen number is non-null and above zero. For
        // example, contentDetails 0 with collectionItem 3 adds " Season - 3;", and zero in both
        // adds nothing.
        stringBuilder.takeIf { seasonNumber.isNotNull() && seasonNumber!! > 0 }
            ?.append(" Season - $seasonNumber;")
    }

    fun appendEpisodeNumber(stringBuilder: StringBuilder, items: Items){
        val episodeNumber = when {
            items.contentDetails.episodeNumber > 0-> items.contentDetails.episodeNumber
            else -> items.collectionItem?.episodeNumber
        }
        stringBuilder.takeIf { episodeNumber.isNotNull() && episodeNumber!! > 0 }
            ?.append(" Episode - $episodeNumber;")
    }
}
