package se.ixsavel.freetv.nova_bg.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallerex.app.network.retrofit.BaseUrlUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;
import stubs.backend.BackendServer;

/** Starts the app from its launcher against the backend stand-in, and taps through its screens. */
final class BrowseApp {
    private BrowseApp() {
    }

    /** The launcher activity, then the main activity it starts, with the app pointed at server. */
    static ActivityController<MainPortraitActivity> start(BackendServer server) {
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainPortraitActivity.class, main).setup();
    }

    /** Runs the main looper while the app's requests come back, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests a tap started come back. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The first shown text view whose text is {@code text}, waiting for it; null if none comes. */
    static TextView waitForText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            collect(root, text, found);
            return !found.isEmpty();
        });
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the first {@code text} on screen that sits in a clickable view. */
    static void click(View root, String text) {
        waitForText(root, text);
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        for (TextView view : found) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap for " + text);
    }

    /** Opens the more-menu of the card titled {@code title} and returns its shown entries. */
    static List<String> openMoreMenu(View root, String title) {
        View card = waitForText(root, title);
        while (card.findViewById(R.id.moreMenu) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.moreMenu).performClick();
        waitFor(() -> popupList() != null);
        List<String> entries = new ArrayList<>();
        ListAdapter adapter = popupList().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add(adapter.getItem(i).toString());
        }
        return entries;
    }

    /** Picks {@code entry} in the more-menu that is showing. */
    static void choose(String entry) {
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? find(popup.getContentView(), ListView.class) : null;
    }

    static <T extends View> T waitForView(View root, Class<T> type) {
        waitFor(() -> find(root, type) != null);
        return find(root, type);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
