/*
 * Tracks paging state for lists that load one page at a time: callers check canProceed, lock,
 * fetch with the computed offset and limit, then report the page's item count and unlock.
 */
package se.ixsavel.freetv.nova_bg.paging

import javax.inject.Inject
import nova.core.utils.LayoutManagerProvider

class MobileAppPaginationHandler @Inject constructor() {

    var isWorking = false
    var nextPageNumber = 0
    var hasNextPage = true
    val pageSize get() = LayoutManagerProvider.pageSize

    fun setupNextPageWithPageItemsCount(currentPageItemsCount: Int) {
        // A short page ends paging, e.g. pageSize 20 with 20 items moves to page 1 (offset 20),
        // while 13 items stops there.
        hasNextPage = currentPageItemsCount == pageSize
        if (hasNextPage) {
            nextPageNumber++
        }
    }

    fun calculateOffsetAndLimit(): Pair<Int, Int> =
        Pair(nextPageNumber * pageSize, pageSize)

    fun lockPaginationUntilComplete() {
        isWorking = true
    }

    fun unlockPaginationWhenComplete() {
        isWorking = false
    }

    fun canProceed(): Boolean = !isWorking && hasNextPage

    fun reset() {
        isWorking = false
        hasNextPage = true
        nextPageNumber = 0
    }
}
