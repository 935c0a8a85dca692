// Stand-in for the Google Cast SDK's MediaInfo (com.google.android.gms:play-services-cast), not
// served here: what is handed to the receiver to load.
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;
    private String contentType;
    /**
     * Metadata and the VMAP ads request are stored but have no getters, unlike the Cast SDK's
     * getMetadata and getVmapAdsRequest.
     */
    private MediaMetadata metadata;
    private VastAdsRequest vmapAdsRequest;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private final MediaInfo mediaInfo;

        public Builder(String contentId) {
            mediaInfo = new MediaInfo(contentId);
        }

        public Builder setContentType(String contentType) {
            mediaInfo.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            mediaInfo.metadata = metadata;
            return this;
        }

        public Builder setVmapAdsRequest(VastAdsRequest vmapAdsRequest) {
            mediaInfo.vmapAdsRequest = vmapAdsRequest;
            return this;
        }

        public MediaInfo build() {
            return mediaInfo;
        }
    }
}
