/*
 * Fills the width and height placeholders in templated image hrefs. A non-templated image keeps
 * its raw href, and a null image gives an empty string.
 */
package nova.core.extensions

import nova.core.api.response.topic.Image

fun Image?.findImageUrl(
    width: Int,
    height: Int,
) =
    when {
        this != null && this.isTemplated ->
            this.href.createImageUrlWithParams(width, height)
        this != null && !this.isTemplated -> this.href
        else -> ""
    }

fun String.createImageUrlWithParams(
    width: Int,
    height: Int,
) =
    this.replace(IMAGE_WIDTH_PARAM, width.toString())
        .replace(IMAGE_HEIGHT_PARAM, height.toString())

const val IMAGE_WIDTH_PARAM = "{width}"
const val IMAGE_HEIGHT_PARAM = "{height}"
