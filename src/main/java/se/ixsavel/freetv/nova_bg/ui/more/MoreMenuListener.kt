/*
 * Callback for a more-menu click on an item, whose default body does nothing.
 */
package se.ixsavel.freetv.nova_bg.ui.more

import android.view.View

import nova.core.api.response.topic.Items

interface MoreMenuListener {

    fun onMoreMenuClick(
        items: Items,
        view: View,
        vararg options: MorePopupMenu.Option
    ) {
    }
}
