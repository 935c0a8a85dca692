/*
 * Picks list layout settings from the device orientation read through NetworkUtils: landscape gets
 * a grid and wider pages, portrait a single vertical list.
 */
package nova.core.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerex.app.network.utils.NetworkUtils
import nova.core.extensions.getGridItemDecoration
import nova.core.extensions.getVerticalItemDecoration

const val SOCIAL_BUTTONS_GRID_SPAN_SIZE_PHONE = 2
const val SOCIAL_BUTTONS_GRID_SPAN_SIZE_TABLET = 6
const val PAGE_SIZE_PHONE = 20
const val PAGE_SIZE_TABLET = 40
const val PAGE_SIZE_TV = 20

object LayoutManagerProvider {

    /**
     * Return the Number of rows or columns allowed in Social Buttons layout:
     * - portrait: 2 columns per row
     * - landscape: 6 columns per row
     */
    @JvmStatic
    val socialButtonsGridSpan: Int
        get() = if (NetworkUtils.isLandscape) {
            SOCIAL_BUTTONS_GRID_SPAN_SIZE_TABLET
        } else {
            SOCIAL_BUTTONS_GRID_SPAN_SIZE_PHONE
        }

    // Landscape devices other than TVs get a larger page size.
    @JvmStatic
    val pageSize: Int
        get() = if (!NetworkUtils.isAndroidTv && NetworkUtils.isLandscape) {
            PAGE_SIZE_TABLET
        } else {
            // A TV in landscape still gets PAGE_SIZE_PHONE, 20 items.
            PAGE_SIZE_PHONE
        }

    @JvmStatic
    fun getLayoutManager(context: Context): LinearLayoutManager =
        if (NetworkUtils.isLandscape) {
            // GridLayoutManager extends LinearLayoutManager, so a four-column grid fits the
            // declared return type.
            GridLayoutManager(context, 4)
        } else {
            LinearLayoutManager(context)
        }

    @JvmStatic
    fun getItemDecoration(context: Context): RecyclerView.ItemDecoration =
        if (NetworkUtils.isLandscape) {
            context.getGridItemDecoration()
        } else {
            context.getVerticalItemDecoration()
        }
}
