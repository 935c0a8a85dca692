/*
 * Exercises the two paging rules on their own. One is a PaginationListener over a layout manager
 * whose item count and last visible position are fixed. The other is MobileAppPaginationHandler's
 * offset and stop logic. The listener's load callback only counts calls in the shared loads field,
 * so each assertion checks the total number of loads requested by every listener built so far.
 */
package se.ixsavel.freetv.nova_bg.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Paging stops at the last page: the scroll listener and the handler the view models use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagingRulesTest {

    /**
     * Shared by every listener the test builds. JUnit makes a fresh instance per test method, so
     * it starts at zero each time.
     */
    private int loads;

    /** A list of {@code total} items whose last visible row is {@code lastVisible}. */
    private PaginationListener listener(int total, int lastVisible, boolean lastPage) {
        // Only the two overridden methods feed the listener, so no adapter or attached
        // RecyclerView is needed.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
                    @Override
                    public int getItemCount() {
                        return total;
                    }

                    @Override
                    public int findLastVisibleItemPosition() {
                        return lastVisible;
                    }
                };
        // 20 is the page size. Loading is always reported as false, so only position, total and
        // last-page state decide.
        return new PaginationListener(layoutManager, 20) {
            @Override
            protected void loadMoreItems() {
                loads++;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        };
    }

    @Test
    public void listenerAsksForMoreOnlyAtTheEndOfAFullPageThatIsNotTheLast() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        // 40 items with row 39 visible, and not the last page: this is the end of two full pages,
        // so it makes one load.
        listener(40, 39, false).onScrolled(recyclerView, 0, 10);
        assertEquals(1, loads);
        // None of the next three calls adds a load. Row 20 of 40 is mid-list, the third call is on
        // the last page, and 12 items is less than a full page of 20.
        listener(40, 20, false).onScrolled(recyclerView, 0, 10);
        listener(40, 39, true).onScrolled(recyclerView, 0, 10);
        listener(12, 11, false).onScrolled(recyclerView, 0, 10);
        assertEquals(1, loads);
    }

    @Test
    public void handlerStopsAfterAShortPage() {
        MobileAppPaginationHandler handler = new MobileAppPaginationHandler();
        int pageSize = handler.getPageSize();
        handler.setupNextPageWithPageItemsCount(pageSize);
        // After one full page, the next offset equals the page size.
        assertEquals(pageSize, (int) handler.calculateOffsetAndLimit().getFirst());
        assertTrue(handler.canProceed());
        // A page three items short of full ends paging.
        handler.setupNextPageWithPageItemsCount(pageSize - 3);
        assertFalse(handler.canProceed());
        // reset clears the stop and starts again at offset 0.
        handler.reset();
        assertTrue(handler.canProceed());
        assertEquals(0, (int) handler.calculateOffsetAndLimit().getFirst());
    }
}
