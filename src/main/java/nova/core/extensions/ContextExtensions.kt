package nova.core.extensions

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rallerex.app.network.utils.NetworkUtils

import nova.core.R
import nova.core.utils.GridItemDecoration
import nova.core.utils.Utils

const val GRID_SPAN_SIZE_PHONE = 2
const val GRID_SPAN_SIZE_TABLET = 4

/**
 * Get a vertical item decoration.
 *
 * @return
 * item decoration as @see[RecyclerView.ItemDecoration]
 */
fun Context.getVerticalItemDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the divider keeps the theme's default.
        ContextCompat.getDrawable(this, R.drawable.vertical_list_item_decoration)?.let {
            itemDecoration.setDrawable(it)
        }
    return itemDecoration
}

/**
 * Get a horizontal item decoration.
 *
 * @return
 * item decoration as @see[RecyclerView.ItemDecoration]
 */
fun Context.getHorizontalItemDecoration(): RecyclerView.ItemDecoration {
    val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
    ContextCompat.getDrawable(this, R.drawable.horizontal_list_item_decoration)?.let {
        itemDecoration.setDrawable(it)
    }
    return itemDecoration
}

/**
 * Get grid item decoration.
 *
 * @return
 * item decoration as @see[RecyclerView.ItemDecoration]
 */
fun Context.getGridItemDecoration(): RecyclerView.ItemDecoration {
    // The same spacing is passed twice, likely for horizontal and vertical gaps.
    return GridItemDecoration(getGridColumnsCount(), resources.getDimensionPixelSize(R.dimen.spacing_L_small),
        resources.getDimensionPixelSize(R.dimen.spacing_L_small))
}

/**
 * Get grid layout manager.
 *
 * @return
 * a @see[GridLayoutManager]
 */
fun Context.getGridLayoutManager(): GridLayoutManager {
    return GridLayoutManager(this, getGridColumnsCount())
}

/**
 * Get number of columns of a grid.
 *
 * @return
 * number of columns as @see[Int]
 */
fun getGridColumnsCount(): Int {
    // Landscape, not device size, picks the 4-column "tablet" layout.
    return if (NetworkUtils.isLandscape) GRID_SPAN_SIZE_TABLET else GRID_SPAN_SIZE_PHONE
}

/**
 * Get grid item width in respect to amount columns.
 *
 * @return
 * grid item width as @see[Int]
 */
fun Context.getGridItemWidth(): Int {
    val spacing = resources.getDimensionPixelSize(R.dimen.spacing_L_small)
    val numCols = getGridColumnsCount()
    // Spacing sits on both outer edges and between columns, so numCols + 1 gaps; e.g. width 1080,
    // spacing 20, 2 columns gives (1080 - 60) / 2 = 510 px.
    return ((Utils.getScreenWidth() - ((numCols + 1) * spacing)) / numCols)
}

/**
 * Get a color as int value from resource id.
 *
 * @param res as @see[Int]
 * @return
 * color as @see[Int]
 */
fun Context.getColorResource(res: Int): Int {
    return ContextCompat.getColor(this, res)
}
