/*
 * Lets DiffUtil match grid rows by id, so an item whose fields changed under the same id is
 * rebound in place rather than removed and inserted.
 */
package se.ixsavel.freetv.nova_bg.ui.imageGrid

import androidx.recyclerview.widget.DiffUtil

import nova.core.api.response.topic.Items

/**
 * Items are the same when their ids match; their contents when the whole data class is equal.
 */
internal class ImageGridDiffCallback : DiffUtil.ItemCallback<Items>() {
    override fun areItemsTheSame(old: Items, new: Items): Boolean = old.id == new.id

    override fun areContentsTheSame(old: Items, new: Items): Boolean = old == new
}
