// Stand-in for ExoPlayer's cast extension DefaultMediaItemConverter
// (com.google.android.exoplayer:extension-cast), not served here: carries the URI and MIME type.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

public final class DefaultMediaItemConverter implements MediaItemConverter {

    @Override
    public MediaQueueItem toMediaQueueItem(MediaItem mediaItem) {
        MediaItem.PlaybackProperties properties = mediaItem.playbackProperties;
        if (properties == null) {
            throw new IllegalArgumentException("The media item has no URI");
        }
        // A null MIME type is passed on here; the real converter throws IllegalArgumentException
        // for it.
        MediaInfo mediaInfo = new MediaInfo.Builder(properties.uri.toString())
                .setContentType(properties.mimeType)
                .build();
        return new MediaQueueItem.Builder(mediaInfo).build();
    }

    @Override
    public MediaItem toMediaItem(MediaQueueItem mediaQueueItem) {
        MediaInfo mediaInfo = mediaQueueItem.getMedia();
        return new MediaItem.Builder()
                .setUri(mediaInfo.getContentId())
                .setMimeType(mediaInfo.getContentType())
                .build();
    }
}
