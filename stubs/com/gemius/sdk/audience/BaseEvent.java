// Stand-in for the Gemius audience SDK (com.gemius.sdk), not served here.
package com.gemius.sdk.audience;

public abstract class BaseEvent {
    /**
     * Only two of the SDK's event types.
     */
    public enum EventType {
        FULL_PAGEVIEW,
        ACTION
    }
}
