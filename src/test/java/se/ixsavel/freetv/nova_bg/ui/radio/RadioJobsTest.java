/*
 * Drives the radio section from app start. Each test launches MainActivity, opens radio from the
 * navigation drawer, and works on whatever screen the NavController shows. The first test waits
 * for the station list. The second binds a Robolectric-built RadioPlayerService and taps a
 * station. It then follows playing, pausing and stopping through both the screen and the service's
 * foreground notification. closeApp tears the activity down after every test.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.ixsavel.freetv.nova_bg.TestApp.awaitWithClock;
import static se.ixsavel.freetv.nova_bg.TestApp.clickableWith;
import static se.ixsavel.freetv.nova_bg.TestApp.currentView;
import static se.ixsavel.freetv.nova_bg.TestApp.idle;

import android.app.Notification;
import android.content.ComponentName;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.TestApp;
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;

/** Radio from the app's start, against the backend stand-in serving its stations. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest extends AgainstBackend {

    /**
     * Held so closeApp can drive the activity through pause, stop and destroy.
     */
    private ActivityController<? extends MainActivity> app;
    private FragmentActivity activity;
    private NavController nav;

    @BeforeClass
    public static void serveMedia() {
        // Runs once before any test, so media is served before the first app start.
        backend.serveMedia();
    }

    @Before
    public void startApp() {
        app = TestApp.start();
        activity = app.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_radio, 0);
        idle();
    }

    /** Leaves nothing of this app (screens, the radio manager, the Wi-Fi dialog) to the next test. */
    @After
    public void closeApp() {
        // Pause and stop run before destroy, and idling afterwards runs anything the lifecycle
        // calls queued.
        app.pause().stop().destroy();
        idle();
    }

    @Test
    public void theRadioListShowsTheStations() {
        assertEquals(R.id.nav_radio, nav.getCurrentDestination().getId());
        // Waits for one station to appear, after which the other is checked without waiting.
        awaitWithClock(() -> clickableWith(currentView(activity), "Радио Ритъм") != null);
        assertNotNull(clickableWith(currentView(activity), "Радио Класика"));
    }

    @Test
    public void aStationPlaysInTheBackgroundWithPauseAndStopInItsNotification() {
        // The system runs the service when the screen binds to it.
        ServiceController<RadioPlayerService> service = Robolectric.buildService(RadioPlayerService.class).create();
        // Robolectric does not start services on bind; registering this binder makes the screen's
        // bindService connect to the created instance, which the test then inspects.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, RadioPlayerService.class), service.get().onBind(null));

        awaitWithClock(() -> clickableWith(currentView(activity), "Радио Класика") != null);
        clickableWith(currentView(activity), "Радио Класика").performClick();
        // The tap first navigates to the play screen, and only then is playback awaited.
        awaitWithClock(() -> nav.getCurrentDestination().getId() == R.id.nav_radio_play);
        // The station's stream is fetched and played; the screen offers pause.
        awaitWithClock(() -> shown(R.id.radioPauseIcon));
        assertTrue(service.get().isPlaying());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification's text carries the tapped station's name.
        assertEquals("Радио Класика", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // While playing, button 0 is pause and button 1 is stop; after pausing, button 0 becomes
        // play.
        assertEquals(RadioPlayerService.ACTION_PAUSE, action(notification, 0));
        assertEquals(RadioPlayerService.ACTION_STOP, action(notification, 1));

        currentView(activity).findViewById(R.id.radioPauseIcon).performClick();
        awaitWithClock(() -> shown(R.id.radioPlayIcon));
        assertFalse(service.get().isPlaying());
        assertEquals(RadioPlayerService.ACTION_PLAY, action(shadowOf(service.get()).getLastForegroundNotification(), 0));

        // Robolectric does not fire the stop button's PendingIntent, so its saved intent is passed
        // to the service's onStartCommand directly.
        service.withIntent(shadowOf(shadowOf(service.get()).getLastForegroundNotification().actions[1].actionIntent)
                .getSavedIntent()).startCommand(0, 1);
        idle();
        // Stop ends the foreground state; the service is destroyed here because closeApp handles
        // only the activity.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        service.destroy();
    }

    /**
     * Looked up on each call because the current screen changes with navigation; a missing view
     * counts as not shown.
     */
    private boolean shown(int id) {
        View view = currentView(activity).findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the action of the intent saved in the PendingIntent of the notification button at the
     * given index.
     */
    private static String action(Notification notification, int index) {
        return shadowOf(notification.actions[index].actionIntent).getSavedIntent().getAction();
    }
}
