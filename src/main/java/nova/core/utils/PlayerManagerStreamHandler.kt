/*
 * Turns stream responses into a map of stream links keyed by name, then turns that map into an
 * ExoPlayer MediaItem. createPlayerStreamLinks builds the map. createPlayerMediaItem picks one
 * format from it by a fixed priority and hands the chosen link to a builder for that format, which
 * sets the URI, MIME type and ad tag. Every builder takes the play URL first, then the DVR URL,
 * then an empty string.
 */
package nova.core.utils

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import nova.core.api.response.streams.StreamsResponse

object PlayerManagerStreamHandler {

    @JvmStatic
    fun createPlayerStreamLinks(rawStreamResponse: List<StreamsResponse>?): Map<String, PlayerManagerDataModel.StreamLink> {
        return rawStreamResponse?.associateBy(
            { it.name },
            {
                PlayerManagerDataModel.StreamLink(
                    streamName = it.name,
                    hasDrm = it.hasDrm(),
                    contentType = it.contentType,
                    playUrl = it.links.play?.href,
                    dvrUrl = it.links.dvr?.href
                )
            }
        ) ?: emptyMap()
    }

    /**
     * A function to return the best matched stream link by the correct priority: 1-hls, 2-mp4, 3- mpegurl
     */
    @Deprecated(message = "Avoid the method and use the streamLinks property instead")
    @JvmStatic
    fun getLiveStreamLinkVideoUrl(streamLinks: Map<String, PlayerManagerDataModel.StreamLink>): String {
        // Only the first format key present decides the result. If "hls" exists with neither URL
        // set, this returns "" even when "mp4" holds a play URL. With only {mp4: play=null,
        // dvr="x"} it returns "x". DASH and mp3 entries are never considered.
        return when {
            streamLinks.containsKey("hls") -> {
                streamLinks["hls"]?.playUrl ?: streamLinks["hls"]?.dvrUrl
                ?: ""
            }
            streamLinks.containsKey("mp4") -> {
                streamLinks["mp4"]?.playUrl ?: streamLinks["mp4"]?.dvrUrl
                ?: ""
            }
            streamLinks.containsKey("mpegurl") -> {
                streamLinks["mpegurl"]?.playUrl
                    ?: streamLinks["mpegurl"]?.dvrUrl ?: ""
            }
            else -> ""
        }
    }

    fun createPlayerMediaItem(context: Context, playerManagerData: PlayerManagerDataModel): MediaItem {
        // The string returned by PlayerUtils is parsed into the ad tag Uri attached to whichever
        // item is built; a null videoId is passed as "".
        val adTagUri = PlayerUtils.getAdsLoaderForVideo(
                context,
                playerManagerData.itemType,
                playerManagerData.mediaDeliveryModel,
                playerManagerData.videoId ?: ""
            ).let { Uri.parse(it) }

        return with(playerManagerData.streamLinks) {
            // Priority is dash, hls, mp4, mp3, mpegurl, so a map holding both "hls" and "mp4" gets
            // the HLS builder. With none of these keys, the raw videoUrl is used and no MIME type
            // is set.
            when {
                containsKey("dash") -> createDashMediaItem(adTagUri, this["dash"])
                containsKey("hls") -> createHlsMediaItem(adTagUri, this["hls"])
                containsKey("mp4") -> createMp4MediaItem(adTagUri, this["mp4"])
                containsKey("mp3") -> createDefaultMediaItem(adTagUri, this["mp3"])
                containsKey("mpegurl") -> createDefaultMediaItem(adTagUri, this["mpegurl"])
                else -> createDefaultMediaItem(adTagUri, playerManagerData.videoUrl)
            }
        }
    }

    private fun createDashMediaItem(adTagUri: Uri, streamLink: PlayerManagerDataModel.StreamLink?): MediaItem {
        val url = streamLink?.playUrl ?: streamLink?.dvrUrl ?: ""
        // The stream's own contentType overrides the DASH MIME default.
        val type = streamLink?.contentType ?: "application/dash+xml"
        // DRM can only be configured in the let branch; when streamLink is null the fallback
        // builds a plain item with an empty URI and the default MIME type.
        return streamLink?.let {
            MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(type)
                .setAdTagUri(adTagUri)
                .apply {
                    // For DRM streams the item gets the Widevine scheme UUID and a license URI,
                    // and the same string is set as the custom cache key.
                    if (it.hasDrmOrFalse()) {
                        setCustomCacheKey("https://widevine-dash.ezdrm.com/proxy?pX=YOUR_EZDRM_ACCOUNT_ID&CustomData=YOUR_CUSTOM_DATA")
                            .setDrmUuid(C.WIDEVINE_UUID)
                            .setDrmLicenseUri("https://widevine-dash.ezdrm.com/proxy?pX=YOUR_EZDRM_ACCOUNT_ID&CustomData=YOUR_CUSTOM_DATA")
                    }
                }
                .build()
        } ?: MediaItem.Builder().setUri(Uri.parse(url))
            .setMimeType(type)
            .setAdTagUri(adTagUri).build()
    }

    private fun createHlsMediaItem(adTagUri: Uri, streamLink: PlayerManagerDataModel.StreamLink?): MediaItem {
        val url = streamLink?.playUrl ?: streamLink?.dvrUrl ?: ""
        return streamLink?.let {
            // HLS always uses the M3U8 MIME type and ignores the stream's contentType.
            MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setAdTagUri(adTagUri)
                .build()
        } ?: MediaItem.Builder().setUri(Uri.parse(url))
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setAdTagUri(adTagUri).build()
    }

    private fun createMp4MediaItem(adTagUri: Uri, streamLink: PlayerManagerDataModel.StreamLink?): MediaItem {
        val url = streamLink?.playUrl ?: streamLink?.dvrUrl ?: ""
        // Falls back to video/mp4 only when the stream reports no content type.
        val type = streamLink?.contentType ?: "video/mp4"
        return streamLink?.let {
            MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(type)
                .setAdTagUri(adTagUri)
                .build()
        } ?: MediaItem.Builder().setUri(Uri.parse(url))
            .setMimeType(type)
            .setAdTagUri(adTagUri).build()
    }

    private fun createDefaultMediaItem(adTagUri: Uri, streamLink: PlayerManagerDataModel.StreamLink?): MediaItem {
        val url = streamLink?.playUrl ?: streamLink?.dvrUrl ?: ""
        // Used for mp3 and mpegurl; a null contentType leaves the MIME type unset, so the player
        // infers the format from the URI.
        val type = streamLink?.contentType
        return streamLink?.let {
            MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(type)
                .setAdTagUri(adTagUri)
                .build()
        } ?: MediaItem.Builder().setUri(Uri.parse(url))
            .setMimeType(type)
            .setAdTagUri(adTagUri).build()
    }

    private fun createDefaultMediaItem(adTagUri: Uri, videoUrl: String?): MediaItem {
        // A null videoUrl becomes an empty URI string.
        return MediaItem.Builder().setUri(Uri.parse(videoUrl ?: ""))
            .setAdTagUri(adTagUri)
            .build()
    }
}
