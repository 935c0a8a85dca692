// Stand-in for the Google Cast framework's NotificationOptions (com.google.android.gms:play-services-cast-framework),
// not served here.
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    /**
     * Keeps only the target activity, without the framework's getTargetActivityClassName.
     */
    private final String targetActivityClassName;

    private NotificationOptions(String targetActivityClassName) {
        this.targetActivityClassName = targetActivityClassName;
    }

    public static class Builder {
        private String targetActivityClassName;

        public Builder setTargetActivityClassName(String className) {
            targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(targetActivityClassName);
        }
    }
}
