package nova.core.extensions

import nova.core.api.response.tv_show.SeasonDetails

/**
 * @return The Brand ID related to this Season
 */
fun SeasonDetails.findBrandId(): String {
    // Only the first brand is used; a missing or empty brands list gives "0", matching the filter
    // ID fallback.
    return brands?.firstOrNull()?.id?.toString() ?: "0"
}

/**
 * @return The Brand name related to this Season
 */
fun SeasonDetails.findBrandName(): String {
    return brands?.firstOrNull()?.name ?: ""
}
