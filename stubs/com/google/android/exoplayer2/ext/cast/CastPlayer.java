// Stand-in for ExoPlayer's cast extension CastPlayer (com.google.android.exoplayer:extension-cast),
// not served here. A Player over the RemoteMediaClient of the current cast session: it loads the
// first item it is given and plays, pauses, seeks and stops on the receiver; it has no queue,
// tracks, volume or video surface.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CastPlayer extends BasePlayer {
    private static final Commands PERMANENT_COMMANDS = new Commands.Builder()
            .addAll(COMMAND_PLAY_PAUSE, COMMAND_PREPARE_STOP, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                    COMMAND_GET_CURRENT_MEDIA_ITEM, COMMAND_CHANGE_MEDIA_ITEMS)
            .build();

    private final SessionManager sessionManager;
    private final MediaItemConverter mediaItemConverter = new DefaultMediaItemConverter();
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final SessionListener sessionListener = new SessionListener();
    private final StatusListener statusListener = new StatusListener();
    @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
    @Nullable private RemoteMediaClient remoteMediaClient;
    @Nullable private MediaQueueItem lastItem;
    private int lastPlaybackState = STATE_IDLE;
    private boolean lastPlayWhenReady;
    private boolean lastIsPlaying;

    public CastPlayer(CastContext castContext) {
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        setRemoteMediaClient(session != null ? session.getRemoteMediaClient() : null);
    }

    public boolean isCastSessionAvailable() {
        return remoteMediaClient != null;
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    @Override
    public Looper getApplicationLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
        setMediaItems(mediaItems, 0, resetPosition ? C.TIME_UNSET : getCurrentPosition());
    }

    /**
     * Loads only the item at startWindowIndex, or the first one when the index is INDEX_UNSET,
     * with a single load call, and does nothing without a session; the real player loads the whole
     * list as a receiver queue.
     */
    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
        if (remoteMediaClient == null || mediaItems.isEmpty()) {
            return;
        }
        MediaItem mediaItem = mediaItems.get(startWindowIndex == C.INDEX_UNSET ? 0 : startWindowIndex);
        remoteMediaClient.load(mediaItemConverter.toMediaQueueItem(mediaItem).getMedia(),
                new MediaLoadOptions.Builder()
                        .setPlayPosition(startPositionMs == C.TIME_UNSET ? 0 : startPositionMs)
                        .build());
        updateState();
    }

    /** No queue: only setMediaItems loads an item. */
    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
    }

    /**
     * Does nothing; the real player reorders the receiver queue.
     */
    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
    }

    /**
     * Only a range that starts at index 0 while an item is current stops playback; any other range
     * does nothing, whereas the real player removes those items from the receiver queue.
     */
    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
        if (fromIndex == 0 && toIndex > 0 && currentItem() != null) {
            remoteMediaClient.stop();
            updateState();
        }
    }

    @Override
    public Commands getAvailableCommands() {
        return getAvailableCommands(PERMANENT_COMMANDS);
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getPlaybackState() {
        if (currentItem() == null) {
            return STATE_IDLE;
        }
        return remoteMediaClient.isBuffering() ? STATE_BUFFERING : STATE_READY;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    @Nullable
    @Override
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (remoteMediaClient == null) {
            return;
        }
        if (playWhenReady) {
            remoteMediaClient.play();
        } else {
            remoteMediaClient.pause();
        }
        updateState();
    }

    /**
     * Reports whether the receiver is playing rather than the last requested value, so after
     * setPlayWhenReady(true) it stays false until a status update says the receiver is playing;
     * the real player returns the requested value at once.
     */
    @Override
    public boolean getPlayWhenReady() {
        return remoteMediaClient != null && remoteMediaClient.isPlaying();
    }

    /**
     * Ignored here, and getRepeatMode stays off; the real player sends the mode to the receiver
     * queue.
     */
    @Override
    public void setRepeatMode(int repeatMode) {
    }

    @Override
    public int getRepeatMode() {
        return REPEAT_MODE_OFF;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * windowIndex is ignored, and an unset position seeks to 0 in the current item; the real
     * player jumps to another queue item when the index differs.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (remoteMediaClient != null) {
            remoteMediaClient.seek(positionMs == C.TIME_UNSET ? 0 : positionMs);
            updateState();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public void stop(boolean reset) {
        if (remoteMediaClient != null) {
            remoteMediaClient.stop();
            updateState();
        }
    }

    /**
     * Leaves the cast session running; the real player also ends the current session.
     */
    @Override
    public void release() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        if (remoteMediaClient != null) {
            remoteMediaClient.removeListener(statusListener);
            remoteMediaClient = null;
        }
    }

    /**
     * Always empty; the real player builds track groups from the receiver's media tracks.
     */
    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray();
    }

    @Override
    public List<Metadata> getCurrentStaticMetadata() {
        return Collections.emptyList();
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return MediaMetadata.EMPTY;
    }

    /**
     * One window for the current item with unknown duration; the real player's timeline covers the
     * whole receiver queue with durations.
     */
    @Override
    public Timeline getCurrentTimeline() {
        MediaQueueItem item = currentItem();
        if (item == null) {
            return Timeline.EMPTY;
        }
        return new SinglePeriodTimeline(C.TIME_UNSET, /* isSeekable= */ true, /* isDynamic= */ false,
                /* useLiveConfiguration= */ false, /* manifest= */ null, mediaItemConverter.toMediaItem(item));
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    /**
     * Always unset here, even while an item plays; the real player reports the duration the
     * receiver gives.
     */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return remoteMediaClient != null ? remoteMediaClient.getApproximateStreamPosition() : 0;
    }

    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return AudioAttributes.DEFAULT;
    }

    @Override
    public void setVolume(float audioVolume) {
    }

    @Override
    public float getVolume() {
        return 1f;
    }

    @Override
    public void clearVideoSurface() {
    }

    @Override
    public void clearVideoSurface(@Nullable Surface surface) {
    }

    @Override
    public void setVideoSurface(@Nullable Surface surface) {
    }

    @Override
    public void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {
    }

    @Override
    public void clearVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setVideoSurfaceView(@Nullable SurfaceView surfaceView) {
    }

    @Override
    public void clearVideoSurfaceView(@Nullable SurfaceView surfaceView) {
    }

    @Override
    public void setVideoTextureView(@Nullable TextureView textureView) {
    }

    @Override
    public void clearVideoTextureView(@Nullable TextureView textureView) {
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public List<Cue> getCurrentCues() {
        return Collections.emptyList();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(DeviceInfo.PLAYBACK_TYPE_REMOTE, 0, 0);
    }

    @Override
    public int getDeviceVolume() {
        return 0;
    }

    @Override
    public boolean isDeviceMuted() {
        return false;
    }

    @Override
    public void setDeviceVolume(int volume) {
    }

    @Override
    public void increaseDeviceVolume() {
    }

    @Override
    public void decreaseDeviceVolume() {
    }

    @Override
    public void setDeviceMuted(boolean muted) {
    }

    @Nullable
    private MediaQueueItem currentItem() {
        return remoteMediaClient != null ? remoteMediaClient.getCurrentItem() : null;
    }

    private void setRemoteMediaClient(@Nullable RemoteMediaClient client) {
        if (client == remoteMediaClient) {
            return;
        }
        if (remoteMediaClient != null) {
            remoteMediaClient.removeListener(statusListener);
        }
        remoteMediaClient = client;
        if (client != null) {
            client.addListener(statusListener);
        }
        updateState();
        if (sessionAvailabilityListener != null) {
            if (client != null) {
                sessionAvailabilityListener.onCastSessionAvailable();
            } else {
                sessionAvailabilityListener.onCastSessionUnavailable();
            }
        }
    }

    /** Tells the listeners what changed since the last call. */
    private void updateState() {
        MediaQueueItem item = currentItem();
        int playbackState = getPlaybackState();
        boolean playWhenReady = getPlayWhenReady();
        boolean isPlaying = isPlaying();
        boolean itemChanged = item != lastItem;
        boolean stateChanged = playbackState != lastPlaybackState;
        boolean playWhenReadyChanged = playWhenReady != lastPlayWhenReady;
        boolean isPlayingChanged = isPlaying != lastIsPlaying;
        lastItem = item;
        lastPlaybackState = playbackState;
        lastPlayWhenReady = playWhenReady;
        lastIsPlaying = isPlaying;
        Events events = new Events(new ExoFlags.Builder()
                .addIf(EVENT_TIMELINE_CHANGED, itemChanged)
                .addIf(EVENT_PLAYBACK_STATE_CHANGED, stateChanged)
                .addIf(EVENT_PLAY_WHEN_READY_CHANGED, playWhenReadyChanged)
                .addIf(EVENT_IS_PLAYING_CHANGED, isPlayingChanged)
                .build());
        if (events.size() == 0) {
            return;
        }
        for (EventListener listener : listeners) {
            if (itemChanged) {
                listener.onTimelineChanged(getCurrentTimeline(), TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
            }
            if (stateChanged || playWhenReadyChanged) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
            if (stateChanged) {
                listener.onPlaybackStateChanged(playbackState);
            }
            if (playWhenReadyChanged) {
                listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_REMOTE);
            }
            if (isPlayingChanged) {
                listener.onIsPlayingChanged(isPlaying);
            }
            listener.onEvents(this, events);
        }
    }

    private final class StatusListener implements RemoteMediaClient.Listener {
        @Override
        public void onStatusUpdated() {
            updateState();
        }

        @Override
        public void onMetadataUpdated() {
        }

        @Override
        public void onQueueStatusUpdated() {
        }

        @Override
        public void onPreloadStatusUpdated() {
        }

        @Override
        public void onSendingRemoteMediaRequest() {
        }

        @Override
        public void onAdBreakStatusUpdated() {
        }
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    }
}
