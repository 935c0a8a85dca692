/*
 * Wraps one ExoPlayer instance and keeps a single status value in step with it. Every entry point,
 * whether binder calls from screens, notification intents or media-session callbacks, ends in the
 * same resume, pause or stop methods. The player's own callbacks then feed updateStatus, which
 * maps player state to a status. setStatus is the one place where the status changes: it updates
 * the media session, shows or removes the notification, and tells the listener, in that order.
 * play must be called once before resume can do anything.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.rallerex.app.network.utils.NetworkUtils;

/**
 * Plays a radio stream in the background with ExoPlayer, keeps a MediaSession for it and shows
 * the media notification while a station is playing or paused. Screens bind to it through
 * RadioPlayerManager; the notification's buttons reach it through the three actions.
 */
public class RadioPlayerService extends Service implements Player.Listener {

    private static final String TAG = "RadioPlayerService";

    /**
     * Intent actions for the notification buttons; onStartCommand matches them exactly, and any
     * other action is ignored.
     */
    public static final String ACTION_PLAY = "nova.core.radio.player.ACTION_PLAY";
    public static final String ACTION_PAUSE = "nova.core.radio.player.ACTION_PAUSE";
    public static final String ACTION_STOP = "nova.core.radio.player.ACTION_STOP";

    public enum RadioPlaybackStatus {
        PLAYING,
        PAUSED,
        STOPPED,
        ERROR
    }

    public interface RadioServiceStatusListener {
        void onPlayerStatusChange(RadioPlaybackStatus status);
    }

    public class LocalBinder extends Binder {
        public RadioPlayerService getService() {
            return RadioPlayerService.this;
        }
    }

    /**
     * Hands out this same service instance, so binding this way works only for clients in the same
     * process.
     */
    private final IBinder binder = new LocalBinder();

    private SimpleExoPlayer player;

    private MediaSessionCompat mediaSession;

    private MediaNotificationManager notificationManager;

    /**
     * Only one listener at a time; a new call replaces the old one, and null stops callbacks.
     */
    private RadioServiceStatusListener statusListener;

    /**
     * Starts as STOPPED, so a stop before any playback changes nothing because of the equality
     * guard in setStatus.
     */
    private RadioPlaybackStatus status = RadioPlaybackStatus.STOPPED;

    private String radioName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        player = new SimpleExoPlayer.Builder(this).build();
        // ExoPlayer requests and reacts to audio focus itself; the play and pause changes it makes
        // reach updateStatus through the listener.
        player.setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true);
        player.addListener(this);

        mediaSession = new MediaSessionCompat(this, TAG);
        // Media buttons and other controllers of the session reach the same private methods as the
        // notification actions.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                resume();
            }

            @Override
            public void onPause() {
                pause();
            }

            @Override
            public void onStop() {
                stop();
            }
        });
        mediaSession.setActive(true);

        notificationManager = new MediaNotificationManager(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The notification's play, pause and stop buttons arrive here as start commands.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is tolerated and does nothing; START_NOT_STICKY means the system does not
        // recreate the service after killing it.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PLAY.equals(action)) {
            resume();
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_STOP.equals(action)) {
            stop();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is removed before release, so no player callback reaches setStatus while
        // the player and session are torn down.
        notificationManager.cancelNotify();
        player.removeListener(this);
        player.release();
        mediaSession.release();
        super.onDestroy();
    }

    /**
     * Starts the given stream from its live position; the name shows in the notification.
     */
    public void play(String streamUrl, String name) {
        // The name is stored before the stream starts, so the first PLAYING or PAUSED notification
        // already shows it.
        radioName = name;
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
                .build());
        // Play-when-ready is set before preparing, so playback begins as soon as enough data is
        // buffered, with no further call.
        player.setPlayWhenReady(true);
        player.setMediaItem(MediaItem.fromUri(streamUrl));
        player.prepare();
    }

    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    public boolean isPlaying() {
        return status == RadioPlaybackStatus.PLAYING;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public void setStatusListener(RadioServiceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * After a stop or an error the stream is prepared again before it plays.
     */
    private void resume() {
        // With no stream ever set there is nothing to resume, so the call is ignored.
        if (player.getCurrentMediaItem() == null) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.setPlayWhenReady(true);
    }

    private void pause() {
        player.setPlayWhenReady(false);
    }

    private void stop() {
        // Status is set here explicitly because the player then goes idle, and updateStatus
        // ignores the idle state.
        player.stop();
        setStatus(RadioPlaybackStatus.STOPPED);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Three callbacks can fire for one change, and the guard in setStatus turns repeats into
        // no-ops. Example: pause sets play-when-ready to false, so onPlayWhenReadyChanged maps
        // READY with false to PAUSED; onIsPlayingChanged then computes PAUSED again and returns
        // early.
        updateStatus();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        updateStatus();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        updateStatus();
    }

    /**
     * Paused as soon as the user pauses, playing once sound comes out; a buffering stall while
     * meant to play keeps the status it had. Stop and errors set their own status.
     */
    private void updateStatus() {
        int state = player.getPlaybackState();
        if (state == Player.STATE_ENDED) {
            // The station closed its stream.
            setStatus(RadioPlaybackStatus.STOPPED);
        } else if (state != Player.STATE_IDLE) {
            if (!player.getPlayWhenReady()) {
                setStatus(RadioPlaybackStatus.PAUSED);
            } else if (player.isPlaying()) {
                setStatus(RadioPlaybackStatus.PLAYING);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The player is idle after an error and updateStatus skips idle, so ERROR stays until
        // resume prepares the stream again.
        setStatus(RadioPlaybackStatus.ERROR);
    }

    /**
     * Playing and paused keep the foreground notification (with the matching button); stopped and
     * error remove it.
     */
    private void setStatus(RadioPlaybackStatus newStatus) {
        // An unchanged status returns before any side effect, so the session, notification and
        // listener see each transition only once.
        if (status == newStatus) {
            return;
        }
        status = newStatus;

        int state;
        switch (newStatus) {
            case PLAYING:
                state = PlaybackStateCompat.STATE_PLAYING;
                break;
            case PAUSED:
                state = PlaybackStateCompat.STATE_PAUSED;
                break;
            case ERROR:
                state = PlaybackStateCompat.STATE_ERROR;
                break;
            default:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
        }
        // All four transport actions are offered in every state; the position is reported as
        // unknown, at normal speed.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP)
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());

        if (newStatus == RadioPlaybackStatus.PLAYING || newStatus == RadioPlaybackStatus.PAUSED) {
            notificationManager.startNotify(newStatus, radioName, NetworkUtils.INSTANCE.isLandscape());
        } else {
            notificationManager.cancelNotify();
        }

        // The listener is told last, after the session and notification already reflect the new
        // status.
        if (statusListener != null) {
            statusListener.onPlayerStatusChange(newStatus);
        }
    }
}
