/*
 * Wraps the NotificationChannel constructor in a static method taking a channel id, a visible name
 * and an importance level.
 */
package se.ixsavel.freetv.nova_bg.utils;

import android.app.NotificationChannel;

public final class Util$$ExternalSyntheticApiModelOutline0 {
    public static NotificationChannel m(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
