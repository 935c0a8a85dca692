package nova.core.extensions

import nova.core.api.response.topic.TopicLinks

/**
 * @return The URI which leads to the Season image for the current [TopicLinks] instance
 */
fun TopicLinks?.findSeasonImageUrl(width: Int, height: Int): String {
    // Only templated image links are filled with the width and height; a non-templated or missing
    // image gives "".
    return if (this?.image?.isTemplated == true) this.image?.href?.createImageUrlWithParams(width, height) ?: ""
    else ""
}
