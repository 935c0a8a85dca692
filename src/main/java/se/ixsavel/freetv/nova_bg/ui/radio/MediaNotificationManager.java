/*
 * Builds and posts the foreground media notification for the RadioPlayerService that owns it.
 * startNotify creates PendingIntents that send play or pause and stop actions back to the service
 * and open a main activity on tap. On API 26 and later it makes sure the low-importance channel
 * exists, then passes the finished MediaStyle notification to startForeground under
 * NOTIFICATION_ID. Calling startNotify again replaces the previous notification under the same id,
 * and cancelNotify leaves the foreground state and removes the notification.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import nova.core.R;

import se.ixsavel.freetv.nova_bg.ui.main.MainLandscapeActivity;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;

public class MediaNotificationManager {

    /**
     * Single id used both to cancel the old notification and to post the new one, so only one
     * radio notification exists at a time.
     */
    public static final int NOTIFICATION_ID = 555;

    /**
     * The same id goes to NotificationChannel and to the builder; on API 26 and later a
     * notification is only shown if its channel id matches a created channel.
     */
    private static final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL_ID";

    private static final String PRIMARY_CHANNEL_NAME = "PRIMARY";

    private final RadioPlayerService service;

    private final Resources resources;

    /**
     * Compat wrapper, used here only to cancel the earlier notification; the channel is created
     * through the platform manager below.
     */
    private final NotificationManagerCompat notificationManager;


    public MediaNotificationManager(RadioPlayerService service) {
        this.service = service;
        this.resources = service.getResources();
        this.notificationManager = NotificationManagerCompat.from(service);
    }


    /**
     * playbackStatus decides which toggle is offered (PAUSED offers play, any other status offers
     * pause), isLandScape picks the activity opened by a tap, and radioName becomes the content
     * text.
     */
    public void startNotify(RadioPlayerService.RadioPlaybackStatus playbackStatus, String radioName, boolean isLandScape) {
        Bitmap largeIcon = BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_launcher
        );

        // Create Play Pause action
        int playPauseActionIcon = se.ixsavel.freetv.nova_bg.R.drawable.ic_media_pause_24;
        Intent playPauseIntent = new Intent(service, RadioPlayerService.class);
        playPauseIntent.setAction("nova.core.radio.player.ACTION_PAUSE");
        // Each action gets its own request code (pause 1, play 2, stop 3, content 0), so the
        // system keeps them as separate PendingIntents.
        PendingIntent pausePendingIntent = PendingIntent.getService(service, 1, playPauseIntent, getPendingIntentFlag());

        // Example: with status PAUSED the toggle gets the play icon, ACTION_PLAY and request code
        // 2; with PLAYING or ERROR it keeps the pause icon, ACTION_PAUSE and code 1.
        if (playbackStatus.equals(RadioPlayerService.RadioPlaybackStatus.PAUSED)) {
            playPauseActionIcon = se.ixsavel.freetv.nova_bg.R.drawable.ic_media_play_24;
            playPauseIntent.setAction("nova.core.radio.player.ACTION_PLAY");
            pausePendingIntent = PendingIntent.getService(service, 2, playPauseIntent, getPendingIntentFlag());
        }

        // Create Stop action
        Intent stopIntent = new Intent(service, RadioPlayerService.class);
        stopIntent.setAction("nova.core.radio.player.ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getService(service, 3, stopIntent, getPendingIntentFlag());

        // Create App resume action
        Intent resumeAppActionIntent = new Intent(service, isLandScape ? MainLandscapeActivity.class : MainPortraitActivity.class);
        resumeAppActionIntent.setAction(Intent.ACTION_MAIN);
        resumeAppActionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(service, 0, resumeAppActionIntent, getPendingIntentFlag());

        // Removes the notification already posted under the same id before the new one is built.
        notificationManager.cancel(NOTIFICATION_ID);

        // Channels exist only from API 26; calling createNotificationChannel with an existing id
        // does not add a second channel, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager  notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel =  new NotificationChannel(PRIMARY_CHANNEL, PRIMARY_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            // The channel asks for private lockscreen visibility, while the builder below sets
            // public visibility on the notification itself.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Actions are indexed in the order added: play or pause is 0 and stop is 1, which
        // setShowActionsInCompactView(0, 1) uses to keep both visible in the collapsed view; the
        // session token ties the notification to the service's media session.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, PRIMARY_CHANNEL)
                .setAutoCancel(false)
                .setContentText(radioName)
                .setLargeIcon(largeIcon)
                .setContentIntent(contentPendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .addAction(playPauseActionIcon, "pause", pausePendingIntent)
                .addAction(se.ixsavel.freetv.nova_bg.R.drawable.ic_media_stop_24, "stop", stopPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                // Make notification show as MediaStyle
                .setStyle(new MediaStyle()
                        .setMediaSession(service.getMediaSession().getSessionToken())
                        .setShowActionsInCompactView(0, 1)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(stopPendingIntent));

        // One call marks the service as foreground and shows this notification.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }


    public void cancelNotify() {
        // Passing true also removes the notification when leaving the foreground state.
        service.stopForeground(true);
    }

    /**
     * From API 31 every PendingIntent must declare its mutability, so FLAG_MUTABLE is used there
     * and no flags before.
     */
    private int getPendingIntentFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_MUTABLE;
        }
        return 0;
    }
}
