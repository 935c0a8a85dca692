/*
 * Shows a grid of external-link icons that Glide loads from each link's icon href, sized through
 * createImageUrlWithParams(400, 108). Tapping an icon passes that link's url to the given
 * consumer. setData replaces the whole list and forces a full rebind, and SpacesItemDecoration
 * pads every cell on the left, right and bottom.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import nova.core.api.response.tv_show.ExternalLink
import nova.core.extensions.createImageUrlWithParams
import nova.core.extensions.lazyFast

import se.ixsavel.freetv.nova_bg.R

class SocialButtonsGridAdapter(private val action: Consumer<String>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<SocialButtonsGridAdapter.ViewHolder>() {

    private val itemList: MutableList<ExternalLink> by lazyFast { ArrayList<ExternalLink>() }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView by lazyFast { itemView.findViewById<ImageView>(R.id.socialButton)!! }
    }

    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = space
            outRect.right = space
            // No top offset is set, so the vertical gap between rows comes only from the bottom
            // padding of the cell above.
            outRect.bottom = space
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialButtonsGridAdapter.ViewHolder {
        // Inflating with a null parent means layout params on the item's XML root are not applied.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.social_button_grid_layout, null, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: SocialButtonsGridAdapter.ViewHolder, position: Int) {
        val item = itemList[position]
        // The listener captures this position's item, so a recycled holder gets a new listener
        // with the new url on every bind.
        holder.imageView.setOnClickListener { action.accept(item.url) }
        Glide.with(holder.imageView.context)
            .load(item.icon?.href?.createImageUrlWithParams(400, 108))
            .centerInside()
            .into(holder.imageView)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setData(externalLinks: Array<ExternalLink>?) {
        // A null array leaves the current list and display untouched instead of clearing them.
        externalLinks?.let {
            itemList.clear()
            itemList.addAll(it.toList())
            notifyDataSetChanged()
        }
    }
}
