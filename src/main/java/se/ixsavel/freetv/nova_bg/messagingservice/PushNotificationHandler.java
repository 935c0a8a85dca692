/*
 * Turns a received push into a system notification. handleNotification picks the launch intent by
 * whether the app was in the background and attaches the deep link from the data payload. It then
 * reads the image, title and text from the notification part, with fallbacks for each.
 * displayPushNotification wraps the intent in a PendingIntent, makes sure the channel exists and
 * posts the notification. The image is downloaded synchronously first, so posting waits until the
 * download finishes or fails.
 */
package se.ixsavel.freetv.nova_bg.messagingservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import nova.core.CoreApplication;
import nova.core.R;
import nova.core.utils.LogUtils;

import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;

public class PushNotificationHandler {
    private static final String PUSH_NOTIFICATION_LOG_TAG = "PushNotification";

    /**
     * Builds the content intent for the message and shows it as a notification
     */
    public static void handleNotification(Context context, RemoteMessage remoteMessage) {
        // The data key for the link comes from a string resource, not a literal; a missing key
        // yields null, which skips the extra below.
        String notificationLink = remoteMessage.getData().get(context.getString(R.string.notification_deep_link_url));

        LogUtils.logD(PUSH_NOTIFICATION_LOG_TAG, "showNotification: notificationLink = " + notificationLink);

        Intent intent = null;

        // Reads a static flag kept by CoreApplication; its value at the moment the push arrives
        // decides which intent is built.
        boolean isAppInBackground = CoreApplication.wasInBackground; // Check if app was in background
        if (isAppInBackground) {
            LogUtils.logD(PUSH_NOTIFICATION_LOG_TAG, "showNotification: app was in background");

            // Launch the main activity as the app launcher would.
            intent = new Intent(context, MainActivity.class);
            // ACTION_MAIN with CATEGORY_LAUNCHER makes the tap look like a launcher start of
            // MainActivity.
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            LogUtils.logD(PUSH_NOTIFICATION_LOG_TAG, "showNotification: app was NOT in background");

            // An implicit VIEW intent for this URI, which opens whichever activity declares a
            // matching filter; NEW_TASK together with CLEAR_TASK discards the current task stack
            // before that activity starts.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nova.tv://notification"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Pass the deep link on to the opened activity
        if (!TextUtils.isEmpty(notificationLink)) {
            LogUtils.logD(PUSH_NOTIFICATION_LOG_TAG, "showNotification: add extra notificationLink in the intent");
            intent.putExtra(NotificationConst.NOTIFICATION_LINK, notificationLink);
        }

        // Null for data-only messages; the three getters below then fall back to no image, the app
        // name and empty text.
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        displayPushNotification(context,
                intent,
                getNotificationImage(notification),
                getNotificationTitle(context, notification),
                getNotificationText(notification));
    }

    private static void displayPushNotification(
            Context context,
            Intent intent,
            Bitmap notificationImage,
            String notificationTitle,
            String notificationMessage
    ) {
        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        PendingIntent pendingIntent = createNotificationPendingIntent(context, intent);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(se.ixsavel.freetv.nova_bg.R.mipmap.ic_launcher)
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationMessage)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        if (notificationImage != null) {
            notificationBuilder.setLargeIcon(notificationImage);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0, a notification on an unregistered channel is not shown, so the channel
        // is created first; creating an existing id again does not reset its importance.
        createNotificationChannelIfNecessary(notificationManager, channelId);

        // With the fixed id of 0, each new push replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private static Bitmap getBitmapFromUrl(String url) {
        try {
            URL urlImage = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlImage.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and any exception also yields
            // null; in either case the notification is posted without a large icon.
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            LogUtils.logE(PUSH_NOTIFICATION_LOG_TAG, "Error in getting notification image", e);
            return null;
        }
    }

    private static PendingIntent createNotificationPendingIntent(
            Context context,
            Intent intent
    ) {
        // A fixed code of 1 with FLAG_UPDATE_CURRENT means that if an equal intent already has a
        // PendingIntent, its extras are replaced with the newest link.
        int requestCode = 1;
        return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                getPendingIntentFlags()
        );
    }

    private static void createNotificationChannelIfNecessary(
            NotificationManager notificationManager,
            String channelId
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, "Nova Play push notifications", importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private static int getPendingIntentFlags() {
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private static Bitmap getNotificationImage(RemoteMessage.Notification notification) {
        // Downloads only when a non-empty image URL is present; otherwise it returns null without
        // touching the network.
        return notification != null && notification.getImageUrl() != null
                && !TextUtils.isEmpty(notification.getImageUrl().toString())
                ? getBitmapFromUrl(notification.getImageUrl().toString())
                : null;
    }

    private static String getNotificationTitle(Context context, RemoteMessage.Notification notification) {
        return notification != null && notification.getTitle() != null
                ? notification.getTitle()
                : context.getString(R.string.app_name);
    }

    private static String getNotificationText(RemoteMessage.Notification notification) {
        return notification != null && notification.getBody() != null
                ? notification.getBody()
                : "";
    }
}
