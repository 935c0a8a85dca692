/*
 * Turns push notification links into app actions. A screens link picks one of three navigation
 * destinations by number, a player link opens the full-screen video player for an id, and a
 * webview link opens the web view screen with the url. Each handler strips its fixed prefix with
 * String.replace and only logs when nothing usable remains; callers must pass a non-null link.
 */
package se.ixsavel.freetv.nova_bg.ui.pushNotifications;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import javax.inject.Inject;

import nova.core.data.VideoType;
import nova.core.utils.AccountHandler;
import nova.core.utils.LogUtils;
import nova.core.utils.PlayerManagerDataModel;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.player.ExoPlayerVODFullScreenActivity;

public class PushNotificationHandler {

    /**
     * The handler has no dependencies; the annotation lets the injector construct it.
     */
    @Inject
    public PushNotificationHandler() { }

    public void handleScreenNotification(NavController navController, String link) {
        String screenNumber = link.replace("novaplay://screens/", "");
        try {
            int screenNumberInt = Integer.parseInt(screenNumber);
            if (screenNumberInt > 0) {
                LogUtils.logD("PushNotification", "MainActivity handleNotificationLink for screen = " + screenNumberInt);

                // Numbers above 3 are logged but navigate nowhere; 0 and negative numbers are
                // skipped without a log.
                switch (screenNumberInt) {
                    case 1:
                        navController.navigate(R.id.nav_home);
                        break;
                    case 2:
                        navController.navigate(R.id.nav_live);
                        break;
                    case 3:
                        navController.navigate(R.id.nav_programs);
                        break;
                }
            }
        } catch (NumberFormatException ex) {
            LogUtils.logD("PushNotification", "Can not handle screen push notification due to missing screen number");
        }
    }

    public void handleVideoPlayNotification(AppCompatActivity activity, String link, boolean isUserLoggedIn) {
        String videId = link.replace("novaplay://player?id=", "");
        if (!TextUtils.isEmpty(videId)) {
            LogUtils.logD("PushNotification", "MainActivity handleNotificationLink() videoId = " + videId);
            playFullscreenVideo(activity, videId, isUserLoggedIn);
        } else
            LogUtils.logD("PushNotification", "Can not handle video play notification due to missing video id");
    }

    public void handleUrlNotification(NavController navController, Resources resources, String link) {
        String url = link.replace("novaplay://webview?url=", "");
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString(resources.getString(nova.core.R.string.notification_deep_link_url), url);
            // The url doubles as both the label and the screen title.
            bundle.putString("label", url);
            bundle.putString("screenTitle", url);
            navController.navigate(R.id.webViewFragment, bundle);
        } else
            LogUtils.logD("PushNotification", "Can not handle url notification due to missing url");
    }

    protected void playFullscreenVideo(AppCompatActivity activity, String videId, boolean isUserLoggedIn) {
        Intent intent = new Intent(activity, ExoPlayerVODFullScreenActivity.class);
        intent.putExtra("video_type", VideoType.VIDEO);
        intent.putExtra("video_id", videId);
        intent.putExtra("source_position", 0);
        intent.putExtra("is_user_logged_in", isUserLoggedIn);
        // Ads are disabled for subscribed accounts.
        intent.putExtra("disabled_advertisement", AccountHandler.Companion
                .getInstance().isSubscribed());
        intent.putExtra("media_delivery_model", PlayerManagerDataModel.MediaDeliveryModel.SVOD);

        // The result comes back to the activity's onActivityResult under request code 250.
        activity.startActivityForResult(intent, 250);
    }
}
