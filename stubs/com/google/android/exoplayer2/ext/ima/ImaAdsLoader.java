// Stand-in for ExoPlayer's IMA extension ImaAdsLoader (com.google.android.exoplayer:extension-ima),
// not served here. There is no ad server: each ads media source is told there are no ad groups,
// so the content plays without ads and no AdEvent is fired.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private ImaAdsLoader() {
    }

    /**
     * The player is ignored; the IMA extension's loader needs setPlayer before start and throws
     * otherwise, while start here never checks for it.
     */
    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }
}
