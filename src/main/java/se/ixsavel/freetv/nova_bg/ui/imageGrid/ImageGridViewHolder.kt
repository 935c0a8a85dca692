/*
 * Binds one grid cell: the image URL is built from the given width and height and loaded into the
 * imageHolder view, and a click anywhere on the cell reports its item.
 */
package se.ixsavel.freetv.nova_bg.ui.imageGrid

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import nova.core.api.response.topic.Items
import nova.core.extensions.convertImageUrl
import nova.core.extensions.loadUrl

import se.ixsavel.freetv.nova_bg.R

class ImageGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun display(
        items: Items,
        onItemClick: (Items) -> Unit,
        imageWidth: Int,
        imageHeight: Int
    ) {
        val imageUrl = items.convertImageUrl(imageWidth, imageHeight)
        // The listener is reset on every bind because holders are recycled, so a click reports the
        // item currently shown.
        itemView.setOnClickListener {
            onItemClick(items)
        }
        itemView.findViewById<ImageView>(R.id.imageHolder)?.loadUrl(imageUrl)
    }
}
