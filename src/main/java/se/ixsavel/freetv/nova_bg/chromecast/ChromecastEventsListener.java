/*
 * Event callbacks that ChromecastManager raises for connection, playback and receiver errors.
 * ChromecastController implements them and relays each one to its CastListener.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

public interface ChromecastEventsListener {
    void onChromecastReceiverError(final String error);
    void onChromecastApplicationDisconnected();
    void onChromecastApplicationConnecting();
    void onChromecastApplicationConnected();
    void onChromecastVideoStarted();
    void onChromecastVideoEnded();
    void onChromecastVideoPaused();
    void openExpandedControlsActivity();

}
