// Stand-in for the Google Cast SDK's MediaLoadOptions (com.google.android.gms:play-services-cast),
// not served here.
package com.google.android.gms.cast;

public class MediaLoadOptions {
    /**
     * Only the play position is kept; the Cast SDK's autoplay and playback rate settings are
     * absent.
     */
    private final long playPosition;

    private MediaLoadOptions(long playPosition) {
        this.playPosition = playPosition;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public static class Builder {
        private long playPosition;

        public Builder setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(playPosition);
        }
    }
}
