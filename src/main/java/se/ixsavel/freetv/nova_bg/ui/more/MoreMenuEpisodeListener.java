/*
 * Contract through which an episode list hands the tapped episode, its anchor view and the menu
 * options to show.
 */
package se.ixsavel.freetv.nova_bg.ui.more;

import android.view.View;

import nova.core.api.response.tv_show.Episode;

@FunctionalInterface
public interface MoreMenuEpisodeListener {

    void onMoreMenuClick(Episode episode,
                         View view,
                         MorePopupMenu.Option... options);
}
