// Stand-in for the Google Cast SDK's Cast (com.google.android.gms:play-services-cast), not served
// here: only the callback for custom-namespace messages from the receiver.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
