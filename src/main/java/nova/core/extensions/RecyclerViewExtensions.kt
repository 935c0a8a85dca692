/*
 * Adds the grid decoration supplied by the Context extension to a RecyclerView; each call adds
 * another decoration.
 */
package nova.core.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setGridItemDecoration(context: Context) {
    this.addItemDecoration(context.getGridItemDecoration())
}
