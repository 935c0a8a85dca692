/*
 * Callbacks for watch-history UI: a tapped video, a see-all request described by field, field type
 * and title, and notice that videos were fetched.
 */
package se.ixsavel.freetv.nova_bg.utils;

import nova.core.db.data.WatchHistoryVideo;

public interface WatchHistoryListener {
    public void onVideoClicked(WatchHistoryVideo videos);
    public void onWatchHistorySeeAllClicked(final String field, final String fieldType, final String title);
	public void onVideoFetched();
}
