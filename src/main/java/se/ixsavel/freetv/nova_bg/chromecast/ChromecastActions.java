/*
 * Operations the UI calls for casting. They cover activity lifecycle hooks, cast button and menu
 * setup, connection and device queries, and progress and duration. They also cover play and pause
 * control and registering a CastListener for events. ChromecastController implements them by
 * delegating to ChromecastManager.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

public interface ChromecastActions {
    void showIntroductoryOverlay();
    void onResume();
    void onPause();
    void onDestroy(AppCompatActivity activity);
    void attachActivity(AppCompatActivity activity);
    boolean dispatchKeyEvent(KeyEvent event);
    void setupCastButton(Menu menu);
    int getCastState();
    long getCastProgress();
    long getCastDuration();
    void setEventsListener(CastListener listener);
    boolean isConnected();
    boolean isConnectedAndHasVideo();
    String getCastDeviceName();
    void setupCastChannel(String videoUri);
    void playMedia();
    void pauseMedia();
    boolean isMediaPaused();
    int currentMediaId();
    void inflateExpandedMenu(Menu menu, MenuInflater menuInflater);
    boolean hasPlaybackError();
    void openChromecastExpandedActivity();
    boolean hasVideoEnded();
}
