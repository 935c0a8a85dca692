/*
 * Hands a push message straight to the app's messaging service and then follows the notification
 * it posts. The notification's title must match the payload, its tap intent must carry the link,
 * and an activity started from that intent must navigate to the linked destination. The class
 * extends AgainstBackend, so the main activity runs against the backend that class provides.
 */
package se.ixsavel.freetv.nova_bg.messagingservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;

/** A push with a link shows a notification whose tap opens the linked screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AgainstBackend {

    @Test
    public void pushShowsANotificationWhoseTapOpensTheLinkedScreen() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialised,
            // as happens here because no startup provider runs. Initialising with a default
            // configuration lets any work the service schedules go through.
            WorkManager.getInstance(app);
        } catch (IllegalStateException notInitialised) {
            // a merged manifest's startup provider would have done this
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        Bundle payload = new Bundle();
        // This is the link the tap intent must carry. The title and body entries supply the
        // notification's visible text.
        payload.putString("url", "novaplay://screens/2");
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Live now");
        payload.putString("gcm.n.body", "The match has started");
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Called directly, so no messaging server is involved.
        service.onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification. An empty list throws here.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Live now", notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent exposes the intent wrapped by the PendingIntent, which is what a tap
        // would deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("novaplay://screens/2", tap.getStringExtra(NotificationConst.NOTIFICATION_LINK));

        // The copy keeps the tap intent's extras, including the link, but targets the portrait
        // main activity.
        MainPortraitActivity main = Robolectric.buildActivity(MainPortraitActivity.class,
                new Intent(tap).setClass(app, MainPortraitActivity.class)).setup().get();
        // Lets the activity read the link and navigate before the destination is checked.
        shadowOf(Looper.getMainLooper()).idle();
        NavController navController = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The test expects this link to open the live destination.
        assertEquals(R.id.nav_live, navController.getCurrentDestination().getId());
    }
}
