/*
 * Holds stream-format name constants, a Widevine licence URL, and a DRM check that accepts a
 * missing stream link.
 */
@file:JvmName("PlayerManagerDataModelKt")

package nova.core.utils

const val MPEGURL_NAME = "mpegurl"

const val DASH_NAME = "dash"

const val HLS_NAME = "hls"

const val MP4_NAME = "mp4"

const val MP3_NAME = "mp3"

const val DRM_URL_WIDEVINE =
    "https://widevine-dash.ezdrm.com/proxy?pX=YOUR_PX_ID&CustomData=YOUR_CUSTOM_DATA"

/**
 * A null link gives false, so the result of an optional map lookup can be tested directly.
 */
fun PlayerManagerDataModel.StreamLink?.hasDrmOrFalse() = this?.hasDrm ?: false
