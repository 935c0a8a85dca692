/*
 * Checks the Wi-Fi-only gate on the player's view model across three combinations of the setting
 * and the Wi-Fi state. setUp takes the model from the app's dependency graph through an injected
 * player activity. canPlay applies the setting and fakes the Wi-Fi network through Robolectric's
 * connectivity shadow. It then asks the model and reads its LiveData result.
 */
package se.ixsavel.freetv.nova_bg.ui.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.viewmodel.player.PlayerViewModel;

/** The Wi-Fi-only setting blocks playback only while there is no Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class WifiOnlyRulesTest {

    private PlayerViewModel model;

    @Before
    public void setUp() {
        // The player screen's own view model, from the app's graph.
        ExoPlayerVODFullScreenActivity screen = new ExoPlayerVODFullScreenActivity();
        // The activity is only constructed, never launched; injection fills viewModelFactory,
        // which the next line needs.
        NovaPlayApplication.injector.inject(screen);
        model = screen.viewModelFactory.create(PlayerViewModel.class);
    }

    @Test
    public void playbackIsBlockedOnlyWithWifiOnlyOnAndNoWifi() {
        assertTrue(canPlay(false, false));
        assertTrue(canPlay(true, true));
        assertFalse(canPlay(true, false));
    }

    private boolean canPlay(boolean wifiOnly, boolean onWifi) {
        // The setting is applied before the network state and the check, so each call sees only
        // its own combination.
        model.setWifiStream(wifiOnly);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the Wi-Fi entry of the shadowed ConnectivityManager, with matching detailed and
        // coarse states so either reads the same.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                onWifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                onWifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        model.canPlayVideo();
        // Idling the main looper runs any work queued by canPlayVideo before the LiveData value is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Unboxes the LiveData value; a null value would throw here.
        return model.getCanPlayVideo().getValue();
    }
}
