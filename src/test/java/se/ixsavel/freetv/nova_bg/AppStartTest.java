/*
 * Starts the app under Robolectric against a BackendServer started for each test, with a
 * phone-sized screen unless a test overrides it. It covers the splash leading to the portrait main
 * screen, a tablet configuration landing on the landscape main screen, a notification link opening
 * the live destination, and the drawer's home bringing back the same fragment. Screens fill in
 * from network answers, so waitForTexts polls the visible texts until the expected one appears.
 */
package se.ixsavel.freetv.nova_bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.rallerex.app.network.retrofit.BaseUrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.ixsavel.freetv.nova_bg.messagingservice.NotificationConst;
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;
import se.ixsavel.freetv.nova_bg.ui.main.MainLandscapeActivity;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;
import stubs.backend.BackendServer;

/**
 * The app from its launcher, against the backend stand-in. README's start command runs
 * {@link #startsFromTheLauncherToHome}: it prints the texts on screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty(BaseUrlUtil.BASE_URL_PROPERTY);
    }

    @Test
    public void startsFromTheLauncherToHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper ahead three seconds so the splash can start the next activity and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPortraitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The recorded intent is replayed by hand, since Robolectric only records started
        // activities.
        MainActivity main = Robolectric.buildActivity(MainPortraitActivity.class, next).setup().get();
        List<String> texts = waitForTexts(main, "Градината");
        // The destination check shows the start landed on home, not only that the text appeared
        // somewhere.
        assertEquals(R.id.nav_home, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        assertTrue(texts.toString(), texts.contains("Градината"));

        System.out.println("Screen texts: " + texts);
        // The path is relative to the working directory; if target doesn't exist, opening the
        // stream throws.
        File png = new File("target/app-start.png");
        View root = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; NATIVE graphics mode is what makes drawing produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void aTabletStartsInTheLandscapeMainScreen() throws Exception {
        MainActivity main = TestApp.start().get();
        // With the sw600dp qualifiers the landscape main activity is the one started.
        assertTrue(main instanceof MainLandscapeActivity);
        assertTrue(waitForTexts(main, "Градината").contains("Градината"));
    }

    @Test
    public void screenDeepLinkOpensLive() throws Exception {
        // The link travels as a notification extra on an otherwise empty intent; the assertion
        // expects it to lead to nav_live.
        Intent intent = new Intent().putExtra(NotificationConst.NOTIFICATION_LINK, "novaplay://screens/2");
        MainActivity main = Robolectric.buildActivity(MainPortraitActivity.class, intent).setup().get();
        // One idle is enough here because only the destination is checked, not texts that wait on
        // the network.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_live, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
    }

    @Test
    public void drawersHomeGoesBackToTheSameHome() throws Exception {
        MainActivity main = TestApp.start().get();
        Fragment home = TestApp.currentFragment(main);
        TestApp.openFromDrawer(main, R.id.nav_about);
        TestApp.openFromDrawer(main, R.id.nav_home);
        // assertSame shows that the drawer brings back the existing home fragment instead of
        // building a new one.
        assertSame(home, TestApp.currentFragment(main));
        assertTrue(waitForTexts(main, "Градината").contains("Градината"));
    }

    /** Lets the network answers arrive, for up to ten seconds, until the text shows. */
    private static List<String> waitForTexts(MainActivity activity, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // At most 100 rounds of 100 ms: the sleep gives network threads time to answer, and the
        // idle delivers their results to the UI.
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Texts are collected afresh each round, so texts from earlier rounds don't count.
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that isn't visible is skipped together with all its children, so only text a user
        // could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
