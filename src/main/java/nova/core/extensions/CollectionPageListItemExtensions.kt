/*
 * Derives ad, radio, brand and delivery-model facts from a collection page list item. It reads
 * subscription state from the shared AccountHandler and can convert the item back to a topic item.
 */
package nova.core.extensions

import android.content.Context

import nova.core.R
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.Labels
import nova.core.data.model.CollectionPageListItem
import nova.core.utils.AccountHandler
import nova.core.utils.PlayerManagerDataModel

val CollectionPageListItem?.isAdvertisementBlocked: Boolean
    get() = AccountHandler.instance.isSubscribed || this?.genres?.any { it.isBlockAdvertisement() } ?: false

val CollectionPageListItem?.isRadio: Boolean
    get() = this?.genres?.any { it.isRadio() } ?: false

fun CollectionPageListItem.findFirstBrandName(): String {
    return brands?.firstOrNull()?.name ?: ""
}

fun CollectionPageListItem.getAdLabel(context: Context): String? {
    val tagList = tags ?: return null
    return if (AccountHandler.instance.isSubscribed) {
        if ("AVOD_Only" in tagList)
            context.getString(R.string.ad_text)
        else
            null
    } else {
        null
    }
}

fun CollectionPageListItem?.findMediaDeliveryModel(): PlayerManagerDataModel.MediaDeliveryModel {
    // A null item or tags list falls back to SVOD.
    return if (this?.tags?.contains("AVOD_Only") == true) PlayerManagerDataModel.MediaDeliveryModel.AVOD else PlayerManagerDataModel.MediaDeliveryModel.SVOD
}

fun CollectionPageListItem.toItems(): Items {
    // Only the label title is carried into the single label.
    val labels = Labels()
    labels.title = label
    return Items(id = id, type = type, tvShowId = tvShowId,
        title = title,
        labels = arrayOf(labels))
}
