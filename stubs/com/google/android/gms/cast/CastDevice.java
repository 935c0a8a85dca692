// Stand-in for the Google Cast SDK's CastDevice (com.google.android.gms:play-services-cast), not
// served here. A receiver exists only when a test makes one with this constructor and hands it to
// CastContext.makeDeviceAvailable.
package com.google.android.gms.cast;

public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
