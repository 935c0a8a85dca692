// Stand-in for the Google Cast framework's RemoteMediaClient (com.google.android.gms:play-services-cast-framework),
// not served here. The receiver keeps what it was asked to load, play, pause, seek or stop; the
// position runs on while playing. Status and progress reach listeners on the main thread, after
// each request.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {
    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private MediaQueueItem currentItem;
    private int state = IDLE;
    private long positionMs;
    private long positionSetAt;

    /**
     * Always starts playing because the options' autoplay flag is not read, unlike the Cast
     * framework, which loads paused when autoplay is false.
     */
    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        for (Listener listener : listeners) {
            listener.onSendingRemoteMediaRequest();
        }
        currentItem = new MediaQueueItem.Builder(mediaInfo).build();
        update(PLAYING, options.getPlayPosition());
    }

    public void play() {
        if (currentItem != null) {
            update(PLAYING, getApproximateStreamPosition());
        }
    }

    public void pause() {
        if (currentItem != null) {
            update(PAUSED, getApproximateStreamPosition());
        }
    }

    public void seek(long position) {
        if (currentItem != null) {
            update(state, position);
        }
    }

    public void stop() {
        currentItem = null;
        update(IDLE, 0);
    }

    public MediaQueueItem getCurrentItem() {
        return currentItem;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isBuffering() {
        // Always false here, whereas the framework reports true while the receiver's player is
        // buffering.
        return false;
    }

    public long getApproximateStreamPosition() {
        return state == PLAYING ? positionMs + SystemClock.elapsedRealtime() - positionSetAt : positionMs;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The interval is ignored: progress arrives once after each request, not every
     * updateIntervalMs while playing as in the framework.
     */
    public void addProgressListener(ProgressListener listener, long updateIntervalMs) {
        progressListeners.add(listener);
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    private void update(int newState, long newPositionMs) {
        state = newState;
        positionMs = Math.max(0, newPositionMs);
        positionSetAt = SystemClock.elapsedRealtime();
        mainHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onStatusUpdated();
            }
            // The stream duration is not known to this receiver: 0.
            for (ProgressListener listener : progressListeners) {
                listener.onProgressUpdated(getApproximateStreamPosition(), 0);
            }
        });
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }
}
