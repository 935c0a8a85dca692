// Stand-in for the Google Cast framework's Session (com.google.android.gms:play-services-cast-framework),
// not served here.
package com.google.android.gms.cast.framework;

public abstract class Session {
    boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
