/*
 * Supplies the Cast framework's options. It sets the receiver application id from BuildConfig and
 * media options that send both the media notification and the expanded controller to
 * ExpandedControlsActivity.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import se.ixsavel.freetv.nova_bg.BuildConfig;

public class CastOptionsProvider implements OptionsProvider {
    /**
     * Custom message namespace, written in the Cast urn:x-cast: form.
     */
    public static final String CUSTOM_NAMESPACE = "urn:x-cast:custom_namespace";

    @Override
    public CastOptions getCastOptions(Context context) {
        // Tapping the cast media notification opens ExpandedControlsActivity, the same screen that
        // is set as the expanded controller below.
        final NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        final CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId(BuildConfig.CAST_APP_ID)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No extra session providers are supplied beyond the Cast default.
        return null;
    }
}
