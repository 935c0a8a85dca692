/*
 * Starts the app, navigates straight to the About destination and idles in @Before. Each test then
 * taps one About entry and checks its outcome: the destination and the URL loaded in the web view,
 * the shown device values, or the e-mail chooser intent. current() idles before reading the shown
 * fragment, so it returns the fragment of the latest navigation rather than the previous one.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static se.ixsavel.freetv.nova_bg.TestApp.currentFragment;
import static se.ixsavel.freetv.nova_bg.TestApp.idle;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.TestApp;

/** From the app's start to About: a legal page in the web view, device info, the write-us e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest extends AgainstBackend {
    private FragmentActivity main;
    private NavController navController;

    @Before
    public void openAbout() {
        main = TestApp.start().get();
        navController = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Navigates by destination id, without going through the drawer.
        navController.navigate(R.id.nav_about);
        idle();
    }

    private Fragment current() {
        idle();
        return currentFragment(main);
    }

    @Test
    public void termsOpenInTheWebView() {
        current().requireView().findViewById(R.id.about_terms).performClick();
        // The terms entry moves to the web view destination, whose WebView shadow then reports the
        // terms page as its last loaded URL.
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
        // The device-info screen shows Build.MODEL as it is, and the release prefixed with
        // "Android ".
        assertEquals(Build.MODEL, model.getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE, system.getText().toString());
    }

    @Test
    public void writeUsBuildsTheEmail() {
        current().requireView().findViewById(R.id.about_write_us).performClick();
        // The chooser is recorded on the main activity's shadow, so the About fragment started it
        // from its activity.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // A mailto: selector on the ACTION_SEND intent limits the chooser's targets to e-mail
        // apps.
        assertEquals("mailto:", email.getSelector().getData().toString());
        assertArrayEquals(new String[]{"support@play.streaming.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The message body carries the device model, so a support mail includes it.
        assertEquals(true, email.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
    }
}
