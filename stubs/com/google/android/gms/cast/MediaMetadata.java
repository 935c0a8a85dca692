// Stand-in for the Google Cast SDK's MediaMetadata (com.google.android.gms:play-services-cast),
// not served here.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";

    private final int mediaType;
    private final Bundle values = new Bundle();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Stored values have no getters here, unlike the Cast SDK's getString and getImages.
     */
    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }
}
