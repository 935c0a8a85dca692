/*
 * Builds a preview image URL by filling the {width} and {height} placeholders of a templated href;
 * a non-templated preview must have a non-null href, or the !! throws.
 */
package nova.core.extensions

import nova.core.api.response.screen.Preview

fun Preview.findImageUrl(width: Int, height: Int): String {
    return if (this.isTemplated) {
        this.href.replace("{width}", width.toString()).replace("{height}", height.toString())
    } else {
        this.href!!
    }
}
