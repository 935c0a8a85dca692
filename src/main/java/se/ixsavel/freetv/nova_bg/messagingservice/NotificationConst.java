/*
 * Holds the intent-extra key for a push deep link, plus three link prefixes that each end where an
 * id, a screen path or a URL is appended.
 */
package se.ixsavel.freetv.nova_bg.messagingservice;

public final class NotificationConst {
    public static final String NOTIFICATION_LINK = "NOTIFICATION_LINK";

    public static final String NOTIFICATION_VIDEO_LINK = "novaplay://player?id=";
    public static final String NOTIFICATION_SCREEN_LINK = "novaplay://screens/";
    public static final String NOTIFICATION_URL_LINK = "novaplay://webview?url=";
}
