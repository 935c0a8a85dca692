// Stand-in for the Google Cast framework's CastOptions (com.google.android.gms:play-services-cast-framework),
// not served here.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    /**
     * These values are kept but never read back; the Cast SDK's getters, such as
     * getReceiverApplicationId, are absent.
     */
    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;

    private CastOptions(Builder builder) {
        receiverApplicationId = builder.receiverApplicationId;
        castMediaOptions = builder.castMediaOptions;
    }

    public static class Builder {
        private String receiverApplicationId;
        private CastMediaOptions castMediaOptions;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
