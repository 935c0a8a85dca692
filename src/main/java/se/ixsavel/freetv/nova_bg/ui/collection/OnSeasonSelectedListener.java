/*
 * Callback through which a season page reports its loaded season details and position.
 */
package se.ixsavel.freetv.nova_bg.ui.collection;

import nova.core.api.response.tv_show.SeasonDetails;

public interface OnSeasonSelectedListener {

    void onSeasonSelected(SeasonDetails seasonDetails, int position);

}
