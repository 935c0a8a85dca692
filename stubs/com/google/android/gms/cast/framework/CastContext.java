// Stand-in for the Google Cast framework's CastContext (com.google.android.gms:play-services-cast-framework),
// not served here. No receiver is found until a test calls makeDeviceAvailable; one context per
// application.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastContext {
    private static CastContext instance;

    private final Context appContext;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new CopyOnWriteArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;
    private CastDevice availableDevice;

    private CastContext(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * No options are read: the Cast SDK loads the OptionsProvider named in the manifest and fails
     * without one, while here a different application context simply replaces the old instance.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new CastContext(appContext);
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    /** Volume keys are left to the activity: there is no receiver volume to change. */
    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }

    /** Makes a receiver discoverable on the network, as a Chromecast switched on nearby would. */
    public void makeDeviceAvailable(CastDevice device) {
        availableDevice = device;
        if (castState == CastState.NO_DEVICES_AVAILABLE) {
            setCastState(CastState.NOT_CONNECTED);
        }
    }

    CastDevice getAvailableDevice() {
        return availableDevice;
    }

    void setCastState(int newState) {
        if (castState == newState) {
            return;
        }
        castState = newState;
        for (CastStateListener listener : castStateListeners) {
            listener.onCastStateChanged(newState);
        }
    }
}
