/*
 * Relays Google Cast session lifecycle callbacks. Every callback writes a debug log entry under
 * one tag. Only the starting callback does more: it tells the CastSessionStartedListener to begin
 * casting. No other callback reaches the listener, so failures, suspensions, resumes and endings
 * show up only in the log.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

public class SessionManagerListenerImpl implements SessionManagerListener {

    private final View rootView;
    /**
     * Must be non-null, because onSessionStarting calls it without a check.
     */
    private final CastSessionStartedListener listener;

    public SessionManagerListenerImpl(View rootView, CastSessionStartedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onSessionStarting(Session session) {
        Log.d("SessionManagerListener", "onSessionStarting");
        // This runs while the session is only starting, before it is known to have started. A
        // later start failure is logged below but is not reported back to the listener.
        listener.startCasting();
    }

    @Override
    public void onSessionStarted(Session session, String s) {
        Log.d("SessionManagerListener", "onSessionStarted");
    }


    @Override
    public void onSessionStartFailed(Session session, int i) {
        Log.d("SessionManagerListener", "onSessionStartFailed");
    }

    @Override
    public void onSessionEnding(Session session) {
        Log.d("SessionManagerListener", "onSessionEnding");

    }

    @Override
    public void onSessionResumed(Session session, boolean b) {
        Log.d("SessionManagerListener", "onSessionResumed");
    }

    @Override
    public void onSessionResumeFailed(Session session, int i) {
        Log.d("SessionManagerListener", "onSessionResumeFailed");
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
        Log.d("SessionManagerListener", "onSessionSuspended");
    }

    @Override
    public void onSessionEnded(Session session, int i) {
        Log.d("SessionManagerListener", "onSessionEnded");
    }

    @Override
    public void onSessionResuming(Session session, String s) {
        Log.d("SessionManagerListener", "onSessionResuming");

    }


}
