/*
 * Shared entry point for casting. It implements ChromecastActions by passing most calls on to the
 * ChromecastManager singleton, and implements ChromecastEventsListener so that manager events come
 * back here. When it is constructed it registers itself as the manager's events listener, and each
 * incoming event is then relayed to the one CastListener set through setEventsListener. A few
 * methods add their own logic: currentMediaId parses the manager's string id, hasPlaybackError
 * compares the playback state text, and inflateExpandedMenu works on the menu directly.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import nova.core.utils.PlayerManagerDataModel;

import se.ixsavel.freetv.nova_bg.R;

public class ChromecastController implements ChromecastActions, ChromecastEventsListener {
    /**
     * Shared manager that does the actual cast work; it is fixed at construction.
     */
    private ChromecastManager chromecastManager;
    /**
     * Screen-side listener that receives relayed events; it stays null until setEventsListener is
     * called.
     */
    private CastListener chromecastEventsListener;
    private static ChromecastController INSTANCE;

    /**
     * Creates the controller on the first call and returns that same object on every later call.
     */
    public static ChromecastController instance() {
        if(INSTANCE == null) {
            INSTANCE = new ChromecastController();
        }
        return INSTANCE;
    }

    /**
     * Registering as the manager's listener here is what routes manager events into the callbacks
     * below. Without it, no CastListener would ever be notified.
     */
    private ChromecastController() {
        this.chromecastManager = ChromecastManager.instance();
        chromecastManager.setEventsListener(this);
    }

    @Override
    public void showIntroductoryOverlay() {
        this.chromecastManager.showIntroductoryOverlay();
    }

    @Override
    public void onResume() {
        this.chromecastManager.onResume();
    }

    @Override
    public void onPause() {
        this.chromecastManager.onPause();
    }

    @Override
    public void onDestroy(AppCompatActivity activity) {
        this.chromecastManager.onDestroy(activity);
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {
        this.chromecastManager.attachActivity(activity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.chromecastManager.dispatchKeyEvent(event);
    }

    @Override
    public void setupCastButton(Menu menu) {
        this.chromecastManager.setupCastButton(menu);
    }


    @Override
    public int getCastState() {
        return this.chromecastManager.getCastState();
    }

    @Override
    public long getCastProgress() {
        return this.chromecastManager.getProgress();
    }

    @Override
    public long getCastDuration() {
        return this.chromecastManager.getDuration();
    }

    /**
     * Only one listener is held at a time. A later call replaces the earlier listener, and passing
     * null stops the relaying of events.
     */
    @Override
    public void setEventsListener(CastListener listener) {
        this.chromecastEventsListener = listener;
    }

    @Override
    public boolean isConnected() {
        return this.chromecastManager.isConnected();
    }
    @Override
    public boolean isConnectedAndHasVideo() {
        return this.chromecastManager.isConnectedAndHasVideo();
    }

    @Override
    public void openExpandedControlsActivity() {
        // Opening the expanded controls is left to the CastListener; nothing happens when no
        // listener is set.
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.openExpandedControlsActivity();
        }
    }

    @Override
    public String getCastDeviceName() {
        return this.chromecastManager.getCastDeviceName();
    }

    @Override
    public void setupCastChannel(String videoUri) {
        this.chromecastManager.setupCastChannel(videoUri);
    }

    /**
     * Sends the asset to the cast device, starting at videoPosition. It passes an empty extra-data
     * map and a start listener that does nothing.
     */
    public void loadRemoteChromecastData(String chromecastAssetId, long videoPosition, String title, PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel, boolean isLive) {

        this.chromecastManager.sendAssetToChromecast(new HashMap<>(), chromecastAssetId, videoPosition, title, new ChromecastManager.ChromecastStartListener() {
            @Override
            public void onChromecastActivityStarted() {
            }
        }, mediaDeliveryModel);
    }

    /**
     * This callback and the other on-callbacks each forward one manager event to the matching
     * CastListener method. Any event that arrives while no listener is set is dropped.
     */
    @Override
    public void onChromecastApplicationDisconnected() {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastApplicationDisconnected();
        }
    }

    @Override
    public void onChromecastApplicationConnecting() {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastApplicationConnecting();
        }
    }

    @Override
    public void onChromecastApplicationConnected() {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastApplicationConnected();
        }
    }

    @Override
    public void onChromecastReceiverError(String error) {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastReceiverError(error);
        }
    }

    @Override
    public void onChromecastVideoEnded() {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastVideoEnded();
        }
    }

    @Override
    public void onChromecastVideoPaused() {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastVideoPaused();
        }
    }

    @Override
    public void onChromecastVideoStarted() {
        if (this.chromecastEventsListener != null) {
            this.chromecastEventsListener.onCastVideoStarted();
        }
    }

    @Override
    public void playMedia() {
        this.chromecastManager.playMedia();
    }

    @Override
    public void pauseMedia() {
        this.chromecastManager.pauseMedia();
    }

    @Override
    public boolean isMediaPaused() {
        return this.chromecastManager.isMediaPaused();
    }

    @Override
    public int currentMediaId() {
        // The manager reports the id as text. For example, "1234" becomes 1234, and null or ""
        // gives -1. Text that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException.
        String currentMediaId = this.chromecastManager.currentMediaId();
        if (!TextUtils.isEmpty(currentMediaId)) {
            return Integer.parseInt(currentMediaId);
        }
        return -1;
    }

    @Override
    public void inflateExpandedMenu(Menu menu, MenuInflater menuInflater) {
        // Only inflates the expanded_controller menu resource into the given menu; no manager
        // state is involved.
        menuInflater.inflate(R.menu.expanded_controller, menu);
    }

    @Override
    public boolean hasPlaybackError() {
        // A playback error means the manager's state text is exactly "UNEXPECTED_ERROR". That
        // state must be non-null, since equals is called on it.
        return chromecastManager.getCurrentPlaybackState().equals("UNEXPECTED_ERROR");
    }

    @Override
    public void openChromecastExpandedActivity() {
        this.chromecastManager.openChromecastExpandedActivity();
    }

    @Override
    public boolean hasVideoEnded() {
        return this.chromecastManager.hasVideoEnded();
    }
}
