/*
 * Supplies grid cells for a list of Items: ListAdapter diffs each submitted list through
 * ImageGridDiffCallback, each cell is inflated from view_holder_image_grid, and binding passes the
 * item, the shared click callback and one image size from the calculator to
 * ImageGridViewHolder.display.
 */
package se.ixsavel.freetv.nova_bg.ui.imageGrid

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import nova.core.api.response.topic.Items
import nova.core.extensions.inflateViewWithLayout

import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.utils.GridImageSizeCalculator

class ImageGridAdapter(private val gridImageSizeCalculator: GridImageSizeCalculator) :
    ListAdapter<Items, ImageGridViewHolder>(ImageGridDiffCallback()) {

    /**
     * Starts as a no-op and is read at bind time, so it must be assigned before cells are bound to
     * have any effect.
     */
    var onItemClick: (Items) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridViewHolder {
        val customView = parent.inflateViewWithLayout<View>(R.layout.view_holder_image_grid, false)
        return ImageGridViewHolder(customView)
    }

    override fun onBindViewHolder(holder: ImageGridViewHolder, position: Int) {
        val item = getItem(position)
        holder.display(
            item,
            onItemClick,
            gridImageSizeCalculator.gridImageWidth,
            gridImageSizeCalculator.gridImageHeight
        )
    }
}
