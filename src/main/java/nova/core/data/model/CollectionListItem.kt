/*
 * Pairs a topic item with a tag marking it header or item.
 */
package nova.core.data.model

import java.io.Serializable

import nova.core.api.response.topic.Items

data class CollectionListItem(val type: ItemType, val item: Items) : Serializable {
    enum class ItemType { HEADER, ITEM }
}
