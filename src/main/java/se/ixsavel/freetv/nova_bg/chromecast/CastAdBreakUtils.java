/*
 * Builds a Cast VAST ad request for one video. PlayerUtils chooses the ad tag URL from the item
 * type, the delivery model and the asset id, and that URL is the only field the builder sets.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.content.Context;

import com.google.android.gms.cast.VastAdsRequest;

import nova.core.utils.PlayerManagerDataModel;
import nova.core.utils.PlayerUtils;

public class CastAdBreakUtils {
    public static VastAdsRequest createVMapAdRequest(Context context, PlayerManagerDataModel.PlayerItemType playerItemType, PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel, String assetId) {
        String adsLoaderForVideo = PlayerUtils.getAdsLoaderForVideo(context, playerItemType, mediaDeliveryModel, assetId);

        return new VastAdsRequest.Builder()
                .setAdTagUrl(adsLoaderForVideo)
                .build();
    }
}
