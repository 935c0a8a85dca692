/*
 * Converts a stored watch-history row into the API topic Items shape. Its image, stream and self
 * URLs become hrefs on nested link objects.
 */
package nova.core.extensions

import nova.core.api.response.topic.Image
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.Labels
import nova.core.api.response.topic.Self
import nova.core.api.response.topic.Streams
import nova.core.api.response.topic.TopicLinks
import nova.core.db.data.WatchHistoryVideo

fun WatchHistoryVideo.toItems() = Items(
    id = id.toString(),
    title = title,
    labels = arrayOf<Any?>(Labels().apply { title = label }),
    topicLinks = TopicLinks().apply {
        // The link objects are default instances filled through apply; the single label and the
        // single tag become one-element arrays.
        image = Image(href = imageUrl)
        streams = Streams().apply { href = videoUrl }
        self = Self().apply { href = topicLink }
    },
    availableTo = availableTo,
    tags = arrayOf(tag),
    category = category
)
