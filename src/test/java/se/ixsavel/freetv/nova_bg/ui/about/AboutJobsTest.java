package se.ixsavel.freetv.nova_bg.ui.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;
import stubs.backend.BackendServer;

/** From the app's start to About: a legal page in the web view, device info, the write-us e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {
    private static BackendServer backend;
    private FragmentActivity main;
    private NavController navController;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("novaplay.api.base", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("novaplay.api.base");
    }

    @Before
    public void openAbout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainPortraitActivity.class, next).setup().get();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        navController.navigate(R.id.nav_about);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void termsOpenInTheWebView() {
        current().requireView().findViewById(R.id.about_terms).performClick();
        assertEquals(R.id.webViewFragment, navController.getCurrentDestination().getId());
        WebView webView = current().requireView().findViewById(R.id.web_view);
        assertEquals("https://play.streaming.example/tos-mobile", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void deviceInfoShowsTheDevicesValues() {
        current().requireView().findViewById(R.id.about_app_info).performClick();
        assertEquals(R.id.deviceInfoFragment, navController.getCurrentDestination().getId());
        TextView model = current().requireView().findViewById(R.id.info_hardware_model);
        TextView system = current().requireView().findViewById(R.id.info_system_info);
        assertEquals(Build.MODEL, model.getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE, system.getText().toString());
    }

    @Test
    public void writeUsBuildsTheEmail() {
        current().requireView().findViewById(R.id.about_write_us).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("mailto:", email.getSelector().getData().toString());
        assertArrayEquals(new String[]{"support@play.streaming.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(true, email.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
    }
}
