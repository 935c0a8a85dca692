/*
 * Reads the brand name and ad label from a collection list item's topic item.
 */
package nova.core.extensions

import android.content.Context

import nova.core.R
import nova.core.data.model.CollectionListItem
import nova.core.utils.AccountHandler

fun CollectionListItem.findBrandName(): String {
    return item.brands?.firstOrNull()?.name ?: ""
}

fun CollectionListItem.getAdLabel(context: Context): String? {
    val tagList = item.tags ?: return null
    // A label appears only for subscribed users whose item has the AVOD_Only tag. Null tags give
    // null.
    return if (AccountHandler.instance.isSubscribed) {
        if ("AVOD_Only" in tagList)
            context.getString(R.string.ad_text)
        else
            null
    } else {
        null
    }
}
