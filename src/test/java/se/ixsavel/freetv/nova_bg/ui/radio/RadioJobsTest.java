package se.ixsavel.freetv.nova_bg.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.rallerex.app.network.retrofit.BaseUrlUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;
import stubs.backend.BackendServer;

/** Radio from the app's start, against the backend stand-in serving its stations. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest {

    private static BackendServer backend;
    private ActivityController<MainPortraitActivity> app;
    private FragmentActivity activity;
    private NavController nav;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0).serveMedia();
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(BaseUrlUtil.BASE_URL_PROPERTY);
    }

    @Before
    public void startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        app = Robolectric.buildActivity(MainPortraitActivity.class, main).setup();
        activity = app.get();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_radio, 0);
        idle();
    }

    /** Leaves nothing of this app (screens, the radio manager, the Wi-Fi dialog) to the next test. */
    @After
    public void closeApp() {
        app.pause().stop().destroy();
        idle();
    }

    @Test
    public void theRadioListShowsTheStations() {
        assertEquals(R.id.nav_radio, nav.getCurrentDestination().getId());
        await(() -> clickableWith(currentView(), "Радио Ритъм") != null);
        assertNotNull(clickableWith(currentView(), "Радио Класика"));
    }

    @Test
    public void aStationPlaysInTheBackgroundWithPauseAndStopInItsNotification() {
        // The system runs the service when the screen binds to it.
        ServiceController<RadioPlayerService> service = Robolectric.buildService(RadioPlayerService.class).create();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, RadioPlayerService.class), service.get().onBind(null));

        await(() -> clickableWith(currentView(), "Радио Класика") != null);
        clickableWith(currentView(), "Радио Класика").performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_radio_play);
        // The station's stream is fetched and played; the screen offers pause.
        await(() -> shown(R.id.radioPauseIcon));
        assertTrue(service.get().isPlaying());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Радио Класика", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(RadioPlayerService.ACTION_PAUSE, action(notification, 0));
        assertEquals(RadioPlayerService.ACTION_STOP, action(notification, 1));

        currentView().findViewById(R.id.radioPauseIcon).performClick();
        await(() -> shown(R.id.radioPlayIcon));
        assertFalse(service.get().isPlaying());
        assertEquals(RadioPlayerService.ACTION_PLAY, action(shadowOf(service.get()).getLastForegroundNotification(), 0));

        service.withIntent(shadowOf(shadowOf(service.get()).getLastForegroundNotification().actions[1].actionIntent)
                .getSavedIntent()).startCommand(0, 1);
        idle();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        service.destroy();
    }

    private boolean shown(int id) {
        View view = currentView().findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static String action(Notification notification, int index) {
        return shadowOf(notification.actions[index].actionIntent).getSavedIntent().getAction();
    }

    private View currentView() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** The innermost clickable view that shows the text. */
    private static View clickableWith(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() && shows(view, text) ? view : null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, and the player's clock with it, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
