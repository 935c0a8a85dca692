// Stand-in for ExoPlayer's cast extension SessionAvailabilityListener
// (com.google.android.exoplayer:extension-cast), not served here.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
