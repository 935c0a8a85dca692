package nova.core.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Usage:
 * class MyAdapter: Adapter<MyAdapter.MyViewHolder>() {
 *  override fun getItemCount() = 20
 *  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
 *         parent.inflateViewWithLayout<MyView>(R.layout.layoutId, false)
 * }
 */
inline fun <reified T : View> ViewGroup.inflateViewWithLayout(
    layoutResourceId: Int,
    attachToRoot: Boolean = true
): T {
    // The unchecked cast fails at runtime if the inflated view is not a T. With attachToRoot true,
    // inflate returns the parent, not the inflated layout.
    return LayoutInflater.from(this.context)
        .inflate(layoutResourceId, this, attachToRoot) as T
}

/**
 * Resolves the color against this group's context, so theme-dependent colors follow that context.
 */
fun ViewGroup.getColorResource(@ColorRes res: Int) = ContextCompat.getColor(this.context, res)
