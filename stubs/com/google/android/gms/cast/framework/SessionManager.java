// Stand-in for the Google Cast framework's SessionManager (com.google.android.gms:play-services-cast-framework),
// not served here. No session exists until one is started on a device a test made available
// (startSession, which stands in for picking the receiver in the route chooser).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SessionManager {
    private final CastContext castContext;
    private final Map<SessionManagerListener, Class<?>> listeners = new LinkedHashMap<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.put(listener, Session.class);
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener,
                                                              Class<T> sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener,
                                                                 Class<T> sessionClass) {
        listeners.remove(listener);
    }

    private List<Map.Entry<SessionManagerListener, Class<?>>> listeners() {
        return new ArrayList<>(listeners.entrySet());
    }

    /** Starts a session on the given receiver, as picking it in the route chooser would. */
    public void startSession(CastDevice device) {
        // A second start while a session exists is ignored with no callback at all, and
        // onSessionStartFailed, the resume callbacks and onSessionSuspended are never called here.
        if (currentSession != null) {
            return;
        }
        CastSession session = new CastSession(device);
        castContext.setCastState(CastState.CONNECTING);
        for (Map.Entry<SessionManagerListener, Class<?>> e : listeners()) {
            if (e.getValue().isInstance(session)) {
                e.getKey().onSessionStarting(session);
            }
        }
        session.connected = true;
        currentSession = session;
        castContext.setCastState(CastState.CONNECTED);
        // Session IDs are only a counter, giving "session-1", then "session-2" and so on, and are
        // not IDs from a receiver.
        String sessionId = "session-" + (++sessionCount);
        for (Map.Entry<SessionManagerListener, Class<?>> e : listeners()) {
            if (e.getValue().isInstance(session)) {
                e.getKey().onSessionStarted(session, sessionId);
            }
        }
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (Map.Entry<SessionManagerListener, Class<?>> e : listeners()) {
            if (e.getValue().isInstance(session)) {
                e.getKey().onSessionEnding(session);
            }
        }
        RemoteMediaClient client = session.getRemoteMediaClient();
        if (stopCasting && client != null) {
            client.stop();
        }
        session.connected = false;
        currentSession = null;
        castContext.setCastState(CastState.NOT_CONNECTED);
        for (Map.Entry<SessionManagerListener, Class<?>> e : listeners()) {
            if (e.getValue().isInstance(session)) {
                // The end is always reported with error 0, whatever the reason for ending.
                e.getKey().onSessionEnded(session, 0);
            }
        }
    }
}
