package nova.core.extensions

import nova.core.api.response.screen.Layout
import nova.core.api.response.screen.ScreensResponse

/**
 * Returns if there is at least one populated topic in the screens response received from the API
 */
fun ScreensResponse.hasAtLeastOneTopicWithItems(): Boolean {
    // Stops at the first topic with a positive total, so an empty layouts list or layouts whose
    // topics all report zero items give false.
    for (layout in layouts) {
        for (topic in layout.topics) {
            if (topic.totalItems > 0) {
                return true
            }
        }
    }
    return false
}

/**
 * @return the number of filters in this ScreenReponse
 */
fun ScreensResponse.getFilterCount(): Int {
    // A null filters list counts as zero filters, so callers can size an adapter without a null
    // check.
    return filters?.size ?: 0
}

/**
 * @return the ID of the filter at given the given position from this ScreenResponse
 */
fun ScreensResponse.getFilterIdAtPosition(position: Int): String {
    // Null filters or a null entry fall back to "0", but an out-of-range position on a non-null
    // list still throws from get.
    return filters?.get(position)?.id ?: "0"
}

/**
 * @return the Name of the filter at given the given position from this ScreenResponse
 */
fun ScreensResponse.getFilterNameAtPosition(position: Int): String {
    return filters?.get(position)?.name ?: ""
}

/**
 * Get the Layout at given position, If there is no data there, A [RuntimeException] will be thrown.
 *
 * @param position The position of the Layout which will be returned
 * @return the [Layout] that exits at this position
 * @throws RuntimeException If there is no data to return at this position
 */
fun ScreensResponse.getLayoutAtPosition(position: Int): Layout {
    // Only the upper bound is checked here, so a negative position still fails in the list access
    // below rather than with this message.
    if (layouts.size <= position) {
        throw RuntimeException("Brand layout can not be found because the position = $position is out if the layout array size = " + layouts.size)
    }
    return layouts[position]
}

/**
 * @return The number of layouts in this ScreensResponse
 */
fun ScreensResponse.getLayoutCount(): Int {
    return layouts.size
}

/**
 * @return the title of the Layout at a given position
 */
fun ScreensResponse.getLayoutNameAtPosition(position: Int): String {
    // No bounds check, unlike getLayoutAtPosition, so an out-of-range position throws
    // IndexOutOfBoundsException.
    return layouts[position].title
}
