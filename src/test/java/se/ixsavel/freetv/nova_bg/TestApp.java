/*
 * Drives the whole app as the UI tests use it. start clears the process-wide view-model factory,
 * runs the launcher until it starts the main activity that fits the screen, and waits for home to
 * load. Backend answers arrive on other threads and are posted to the main looper, so every wait
 * runs that looper and sleeps briefly until a condition holds or a wall-clock limit passes. The
 * other helpers find the graph's current screen and its views, open drawer entries, and tap views
 * by id or by shown text, running the looper afterwards so the resulting work happens before the
 * next assertion.
 */
package se.ixsavel.freetv.nova_bg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;
import se.ixsavel.freetv.nova_bg.ui.main.MainLandscapeActivity;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;

/** The app as the job tests drive it: started from its launcher, its looper run while the backend answers. */
public final class TestApp {
    private TestApp() {
    }

    /**
     * The launcher activity, then the main activity it starts, with its home loaded. Lifecycle
     * keeps one AndroidViewModelFactory per process, made with the first Application it is given;
     * under Robolectric each test has its own Application (and preferences), so the factory is
     * forgotten first.
     */
    public static ActivityController<? extends MainActivity> start() {
        try {
            // sInstance is static, so it outlives each test's Application. Setting it to null
            // makes the next view-model request build a factory with this test's Application.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, the test fails at once instead of running against a
            // factory that holds an earlier Application.
            throw new AssertionError(e);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by three seconds and runs every task that falls
        // due in that time, which lets the splash's timed work start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records started activities instead of launching them. The recorded intent is
        // replayed below to build the main activity, and a null here would make the next lines
        // throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A tablet (sw600dp) gets the landscape main screen, a phone the portrait one.
        Class<? extends MainActivity> mainClass = splash.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? MainLandscapeActivity.class : MainPortraitActivity.class;
        assertEquals(mainClass.getName(), next.getComponent().getClassName());
        // Building from the same intent gives the main activity the extras that splash put on it.
        ActivityController<? extends MainActivity> main = Robolectric.buildActivity(mainClass, next).setup();
        // Home has loaded when its last row, the subscription offers, is there. Its rows go into
        // the activity's fragment manager, so a test that left home earlier would meet them later.
        await(() -> main.get().getSupportFragmentManager().findFragmentByTag("SubscriptionsFragment") != null);
        return main;
    }

    public static void idle() {
        // Runs the tasks already due on the main looper without moving its clock, so work posted
        // by finished background calls executes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the backend calls run on other threads. */
    public static void await(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time, not looper time.
        await(condition, 10_000, TestApp::idle);
    }

    /** As {@link #await}, with the app's clock, and a player's with it, running too. */
    public static void awaitWithClock(BooleanSupplier condition) {
        // Each step also moves the looper's clock by 50 ms, so delayed posts such as timers and
        // playback progress fire. The limit is 15 s of wall clock.
        await(condition, 15_000, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
    }

    private static void await(BooleanSupplier condition, long timeoutMillis, Runnable step) {
        // The timeout uses the real clock because the background threads run in real time. The
        // condition is checked before the first step, so a condition that already holds returns
        // without running the looper.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step.run();
            try {
                // The short sleep gives other threads time to post their results before the next
                // step.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the navigation graph shows. */
    public static Fragment currentFragment(FragmentActivity activity) {
        // The nav host's child fragment manager holds the destinations, and its primary navigation
        // fragment is the one currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static View currentView(FragmentActivity activity) {
        // requireView throws if the fragment has no view yet.
        return currentFragment(activity).requireView();
    }

    /** Opens a screen from the drawer, and checks that the graph shows it. */
    public static void openFromDrawer(FragmentActivity activity, int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Runs the menu item's action as a tap would. The assertion relies on each drawer item id
        // being equal to a destination id in the graph.
        drawer.getMenu().performIdentifierAction(id, 0);
        idle();
        assertEquals(id, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
    }

    /** A view of the screen the graph shows. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(FragmentActivity activity, int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned. An id that is not on the screen gives null.
        return (T) currentView(activity).findViewById(id);
    }

    public static void click(FragmentActivity activity, int id) {
        // Throws NullPointerException when the id is not on the current screen.
        view(activity, id).performClick();
        idle();
    }

    /** The innermost clickable view that shows the text. */
    public static View clickableWith(View view, String text) {
        // Children are searched before the view itself, depth first, so the deepest clickable
        // match wins. For example, if both a clickable row and a clickable button inside it hold
        // the text, the button is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A clickable view qualifies when the text is anywhere beneath it, not only in the view
        // itself.
        return view.isClickable() && findText(view, text) != null ? view : null;
    }

    /** The first text view in the tree that shows the text. */
    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
