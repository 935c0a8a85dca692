/*
 * Callback that receives an Items value once a live video item has been fetched.
 */
package se.ixsavel.freetv.nova_bg.utils;

import nova.core.api.response.topic.Items;

public interface LiveVideoItemListener {
    void onLiveVideoItemFetched(Items itemFetched);
}
