/*
 * Routes a tapped content item by its type. Video-like items open the radio screen when the item
 * is radio, or else go to the full-screen player listener. TV shows open the seasons screen when
 * they have seasons, or else the program detail screen, and seasons open the seasons screen. The
 * caller sets the directions and the listener beforehand, and a missing one makes that route do
 * nothing.
 */
package se.ixsavel.freetv.nova_bg.ui

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import nova.core.api.response.topic.Items
import nova.core.extensions.getTypeOrUnknown
import nova.core.extensions.isNotNull
import nova.core.extensions.isRadio

class ItemsClickHandler(private var navController: NavController?) {

    var fullScreenVideoPlayListener: FullScreenVideoPlayListener? = null

    var radioDirection: NavDirections? = null
    var tvShowWithSeasonsDirection: NavDirections? = null
    var programDetailDirection: NavDirections? = null

    interface FullScreenVideoPlayListener {
        fun onPlayFullScreenVideoItemClicked(items: Items)
    }

    fun handleItemClick(items: Items) {
        // Types not listed below fall into the empty else branch, so the click is ignored.
        val type = items.getTypeOrUnknown()
        when (type) {
            Items.Type.VIDEO, Items.Type.EPISODE, Items.Type.CLIP, Items.Type.TV_SHOW_VIDEO -> {
                handleVideoItemClick(
                    items,
                    navController,
                    radioDirection,
                    fullScreenVideoPlayListener
                )
            }
            Items.Type.TV_SHOW -> {
                handleTvShowItemClick(
                    items,
                    navController,
                    tvShowWithSeasonsDirection,
                    programDetailDirection
                )
            }
            Items.Type.SEASON -> {
                handleSeasonItemsClick(items, navController, tvShowWithSeasonsDirection)
            }
            else -> {
            }
        }
    }

    /**
     * Called when the owning screen goes away. After this every navigation route is skipped
     * because the controller is null, but video clicks can still reach the listener, which is not
     * cleared.
     */
    fun destroy() {
        navController = null
        radioDirection = null
        tvShowWithSeasonsDirection = null
        programDetailDirection = null
    }

    private fun handleVideoItemClick(
        items: Items,
        navController: NavController?,
        radioDirection: NavDirections?,
        fullScreenVideoPlayListener: FullScreenVideoPlayListener?
    ) {
        // A radio item with no controller or no radio direction falls through to the full-screen
        // listener instead.
        if (items.isRadio() && navController.isNotNull() && radioDirection.isNotNull()) {
            navController?.navigate(radioDirection!!)
        } else if (fullScreenVideoPlayListener.isNotNull()) {
            fullScreenVideoPlayListener?.onPlayFullScreenVideoItemClicked(items)
        }
    }

    private fun handleTvShowItemClick(
        items: Items,
        navController: NavController?,
        tvShowWithSeasonsDirection: NavDirections?,
        programDetailDirection: NavDirections?
    ) {
        // A show with seasons but no seasons direction still falls back to program detail when
        // that direction is set.
        if (items.contentDetails.hasSeasons && navController.isNotNull()
            && tvShowWithSeasonsDirection.isNotNull()
        ) {
            navController?.navigate(tvShowWithSeasonsDirection!!)
        } else if (navController.isNotNull() && programDetailDirection.isNotNull()) {
            navController?.navigate(programDetailDirection!!)
        }
    }

    private fun handleSeasonItemsClick(
        items: Items,
        navController: NavController?,
        tvShowWithSeasonsDirection: NavDirections?
    ) {
        if (navController.isNotNull() && tvShowWithSeasonsDirection.isNotNull()) {
            navController?.navigate(tvShowWithSeasonsDirection!!)
        }
    }
}
