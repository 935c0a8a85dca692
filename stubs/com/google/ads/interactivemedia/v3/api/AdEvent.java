// Stand-in for the IMA SDK's AdEvent (com.google.ads.interactivemedia.v3:interactivemedia), not
// served here. With no ad server no ad event is ever fired.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    enum AdEventType {
        /**
         * Only one of the SDK's many types.
         */
        CONTENT_RESUME_REQUESTED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
