/*
 * Checks that resources from the app's libraries resolve together at runtime. An AppCompat
 * activity inflates a layout from the nova.core module, the switch in that layout must show the
 * module's string, and an AppCompat string must resolve to non-empty text. If either library's
 * resources were missing from the merged set, the inflation, the id lookup or an assertion would
 * fail.
 */
package se.ixsavel.freetv.nova_bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource apk made by aapt holds the app's and the libraries' resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    @Test
    public void appCompatLayoutInflatesWithTheAppsStrings() {
        // setup() takes the activity through create, start and resume, so it has an
        // AppCompat-themed context for inflating SwitchCompat.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(nova.core.R.layout.wifi_dialog, null, false);
        SwitchCompat wifiSwitch = view.findViewById(nova.core.R.id.dialog_wifi_switch);
        assertEquals(activity.getString(nova.core.R.string.stream_wifi_only_text), wifiSwitch.getText().toString());
        assertTrue(activity.getString(androidx.appcompat.R.string.abc_action_bar_up_description).length() > 0);
    }
}
