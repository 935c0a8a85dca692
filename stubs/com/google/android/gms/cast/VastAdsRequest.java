// Stand-in for the Google Cast SDK's VastAdsRequest (com.google.android.gms:play-services-cast),
// not served here: it only carries the ad tag URL to the receiver.
package com.google.android.gms.cast;

public class VastAdsRequest {
    /**
     * There is no getter for the URL, unlike the Cast SDK's getAdTagUrl.
     */
    private final String adTagUrl;

    private VastAdsRequest(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public static class Builder {
        private String adTagUrl;

        public Builder setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
            return this;
        }

        public VastAdsRequest build() {
            return new VastAdsRequest(adTagUrl);
        }
    }
}
