// Stand-in for the Google Cast framework's CastMediaOptions (com.google.android.gms:play-services-cast-framework),
// not served here.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    /**
     * These options are kept but never read: no media notification is posted and no expanded
     * controller is opened, unlike the Cast framework.
     */
    private final NotificationOptions notificationOptions;
    private final String expandedControllerActivityClassName;

    private CastMediaOptions(Builder builder) {
        notificationOptions = builder.notificationOptions;
        expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
    }

    public static class Builder {
        private NotificationOptions notificationOptions;
        private String expandedControllerActivityClassName;

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
