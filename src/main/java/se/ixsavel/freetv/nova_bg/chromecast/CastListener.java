/*
 * Callback contract for screens that receive cast connection, playback and error events relayed by
 * ChromecastController.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

public interface CastListener {
    void onCastReceiverError(final String error);
    void onCastApplicationDisconnected();
    void onCastApplicationConnecting();
    void onCastApplicationConnected();
    void onCastVideoStarted();
    void onCastVideoEnded();
    void onCastVideoPaused();
    void openExpandedControlsActivity();
}
