/*
 * Scroll listener that subclasses finish by supplying the load action and the loading and
 * last-page states; after each scroll it compares the last visible position with the item count.
 */
package se.ixsavel.freetv.nova_bg.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to its last item, unless a page is loading or
 * the last page was reached. A first page shorter than pageSize is the only page, so no more is
 * asked for.
 */
abstract class PaginationListener(
    private val layoutManager: LinearLayoutManager,
    private val pageSize: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The subclass must keep isLoading true until the page arrives, or further scroll events
        // call loadMoreItems again.
        if (isLoading() || isLastPage()) return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Example with pageSize 20: 20 items with position 19 visible load more; 15 items never
        // do.
        if (totalItemCount >= pageSize && lastVisibleItemPosition >= totalItemCount - 1) {
            loadMoreItems()
        }
    }

    protected abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
