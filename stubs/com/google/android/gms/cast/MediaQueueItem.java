// Stand-in for the Google Cast SDK's MediaQueueItem (com.google.android.gms:play-services-cast),
// not served here: the item the receiver holds.
package com.google.android.gms.cast;

public class MediaQueueItem {
    /**
     * Only the media is carried; the Cast SDK's item ID and autoplay are absent.
     */
    private final MediaInfo media;

    private MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public static class Builder {
        private final MediaInfo media;

        public Builder(MediaInfo media) {
            this.media = media;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(media);
        }
    }
}
