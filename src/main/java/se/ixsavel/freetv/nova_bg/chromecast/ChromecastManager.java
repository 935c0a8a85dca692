/*
 * Keeps one shared cast controller that ties an attached activity to the shared CastContext,
 * tracks the current CastSession and passes session, cast-state and receiver-message events on to
 * a ChromecastEventsListener. An activity calls attachActivity and then onResume, which registers
 * the cast-state listener, picks up any current session, registers the message channel and adds
 * itself as session listener; onPause and onDestroy undo those registrations.
 * sendAssetToChromecast builds MediaInfo with title metadata and optional VMAP ad breaks and loads
 * it on the session's RemoteMediaClient. A progress listener keeps progress and duration for
 * hasVideoEnded and the cast-state broadcast. Custom JSON messages on the namespace given to
 * setupCastChannel update currentPlaybackState and fire play, pause, end or error callbacks.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;

import com.rallerex.app.auth.utils.GoogleApiUtils;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.io.IOException;
import java.util.HashMap;

import nova.core.R;
import nova.core.utils.PlayerManagerDataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastManager implements SessionManagerListener<CastSession> {
    private static final String TAG = "ChromecastManager";

    /**
     * Built on the first call to instance(); every caller shares its session, activity and
     * listener state.
     */
    private static ChromecastManager instance;
    private CastContext mCastContext;

    private AppCompatActivity activity;
    private CastSession mCastSession;
    private MenuItem mediaRouteMenuItem;
    /**
     * Last CastState seen by mCastStateListener; it starts as NOT_CONNECTED and each new state is
     * compared with it so repeats are dropped.
     */
    private int castState;
    /**
     * Progress and duration are in milliseconds; mProgressListener writes them and each load
     * resets them.
     */
    private long progress;
    private long duration;
    /**
     * Holds the last receiver message type, including unknown types; STOPPED until a message
     * arrives, and set to PLAY at each load.
     */
    private String currentPlaybackState;
    private CastChannel castChannel;

    private ChromecastEventsListener eventsListener;
    private HandleScreensListener handleScreensInterface;
    private MediaRouteButton fullScreenCastButton;
    private boolean shouldResume;
    /**
     * videoId and itemType must both be set for attachAdBreaks to add a VMAP request; otherwise
     * media loads without ads.
     */
    private String videoId;
    private PlayerManagerDataModel.PlayerItemType itemType;
    private String videoDuration;
    private IntroductoryOverlay mIntroductoryOverlay;

    public static ChromecastManager instance() {
        if (ChromecastManager.instance == null) {
            ChromecastManager.instance = new ChromecastManager();
        }
        return ChromecastManager.instance;
    }

    /**
     * Action and extras of the local broadcast sent on each cast-state change; EXTRA_CAST_DURATION
     * is filled with the progress value in ms, and only while a session is held.
     */
    static final String EXTRA_CAST_STATE = "EXTRA_CAST_STATE";
    static final String EXTRA_CAST_DURATION = "EXTRA_CAST_DURATION";
    static final String ACTION_CHROMECAST_EVENT = "ACTION_CHROMECAST_EVENT";

    private ChromecastManager() {
        castState = CastState.NOT_CONNECTED;
        currentPlaybackState = "STOPPED";
    }

    public void setHandleScreensInterface(HandleScreensListener handleScreensInterface) {
        this.handleScreensInterface = handleScreensInterface;
    }

    /**
     * Returns false when no HandleScreensListener is set.
     */
    public boolean shouldResume() {
        return handleScreensInterface != null && handleScreensInterface.shouldResume();
    }

    /**
     * Returns null both when no listener is set and when the listener gives an empty or null link;
     * the listener's getStreamLink is called twice.
     */
    public String getStreamLink() {
        if (handleScreensInterface != null && !TextUtils.isEmpty(handleScreensInterface.getStreamLink())) {
            return handleScreensInterface.getStreamLink();
        }
        return null;
    }

    /**
     * Needs to run before the cast buttons, onResume or dispatchKeyEvent are used, since they read
     * activity or mCastContext; it replaces any activity attached earlier.
     */
    public void attachActivity(AppCompatActivity activity) {
        Log.d(TAG, "attachActivity");
        this.activity = activity;
        initCastContext();
    }

    /**
     * Only drops the reference; removeListeners handles listener removal separately.
     */
    private void deattachActivity() {
        this.activity = null;
        Log.d(TAG, "deattachActivity");
    }

    /**
     * Shows the cast button tutorial only while castState is CONNECTED and a cast menu item and
     * action bar exist; an overlay already on screen is removed first.
     */
    public void showIntroductoryOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay.remove();
        }
        if (castState == CastState.CONNECTED) {
            if (activity != null && mediaRouteMenuItem != null && activity.getSupportActionBar() != null) {
                // Waits 500 ms on the main looper, then checks the activity and action bar again,
                // since the activity may be detached or the bar hidden by then.
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null
                                && activity.getSupportActionBar() != null
                                && activity.getSupportActionBar().isShowing()) {
                            // setSingleTime lets the Cast framework show this overlay only once;
                            // the dismiss callback clears the field so a later call does not try
                            // to remove it again.
                            mIntroductoryOverlay = new IntroductoryOverlay.Builder(activity, mediaRouteMenuItem)
                                    .setTitleText(R.string.introducing_cast_text)
                                    .setSingleTime()
                                    .setOnOverlayDismissedListener(
                                            new IntroductoryOverlay.OnOverlayDismissedListener() {
                                                @Override
                                                public void onOverlayDismissed() {
                                                    mIntroductoryOverlay = null;
                                                }
                                            })
                                    .build();
                            mIntroductoryOverlay.show();
                        }
                    }
                }, 500);
            } else {
                Log.d("error", "error");
            }
        } else {
            Log.d("error", "device is not connected");
        }
    }

    /**
     * Needs an attached activity; the returned menu item is kept so showIntroductoryOverlay can
     * anchor to it.
     */
    public void setupCastButton(Menu menu) {
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(activity,
                menu,
                se.ixsavel.freetv.nova_bg.R.id.media_route_menu_item);
        mediaRouteMenuItem.setVisible(true);
    }

    /**
     * Connects both buttons to the cast route picker using the attached activity.
     */
    public void setupCastButton(MediaRouteButton toolbarCastButton, MediaRouteButton fullScreenCastButton) {
        CastButtonFactory.setUpMediaRouteButton(activity, toolbarCastButton);
        CastButtonFactory.setUpMediaRouteButton(activity, fullScreenCastButton);
    }

    /**
     * When Play services are not ready, shows the update dialog if one is returned and leaves
     * mCastContext unchanged; any exception is only logged.
     */
    private void initCastContext() {
        try {
            if (GoogleApiUtils.isGooglePlayServicesReady(activity)) {
                mCastContext = CastContext.getSharedInstance(activity);
            } else {
                Dialog dialog = GoogleApiUtils.getGooglePlayUpdateDialog(activity, 103);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "CastContext.getSharedInstance(activity) throws exception: " + e);
        }
    }

    /**
     * Clears mCastSession only when the ended session is the one held, and reports a disconnect
     * either way.
     */
    @Override
    public void onSessionEnded(CastSession session, int error) {
        Log.d(TAG, "onSessionEnded");
        if (session == mCastSession) {
            mCastSession = null;
        }
        if (eventsListener != null) {
            eventsListener.onChromecastApplicationDisconnected();
        }
    }

    /**
     * Registers the message channel again on the resumed session; no connected callback is sent
     * here.
     */
    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        Log.d(TAG, "onSessionResumed");
        mCastSession = session;
        attachCastChannelListener();
    }

    /**
     * Takes the new session, registers the message channel and then notifies eventsListener, which
     * has to be set before a session starts.
     */
    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        Log.d(TAG, "onSessionStarted");
        mCastSession = session;
        attachCastChannelListener();
        eventsListener.onChromecastApplicationConnected();
    }

    @Override
    public void onSessionStarting(CastSession session) {
        Log.d(TAG, "onSessionStarting");
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        Log.d(TAG, "onSessionStartFailed");
        if (eventsListener != null) {
            eventsListener.onChromecastApplicationDisconnected();
        }
    }

    /**
     * Removes the progress listener and stops playback while the session's media client can still
     * be reached.
     */
    @Override
    public void onSessionEnding(CastSession session) {
        Log.d(TAG, "onSessionEnding");
        if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            mCastSession.getRemoteMediaClient().removeProgressListener(mProgressListener);
            stopRemoteMediaClient();
        }
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        Log.d(TAG, "onSessionResuming");
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        Log.d(TAG, "onSessionResumeFailed");
        if (eventsListener != null) {
            eventsListener.onChromecastApplicationDisconnected();
        }
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
        Log.d(TAG, "onSessionSuspended");
    }

    /**
     * Hands volume key handling to the CastContext; requires initCastContext to have set it.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mCastContext.onDispatchVolumeKeyEventBeforeJellyBean(event);
    }

    /**
     * Order: cast-state listener, current-session lookup, channel callbacks, then the session
     * listener; the lookup picks up a session that is already running when the activity resumes.
     */
    public void onResume() {
        Log.d(TAG, "onResume");
        mCastContext.addCastStateListener(mCastStateListener);
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        attachCastChannelListener();

        mCastContext.getSessionManager().addSessionManagerListener(this, CastSession.class);
    }

    /**
     * Undoes onResume's registrations but keeps mCastSession, so the getters still answer while
     * paused; an IOException from removing callbacks is only printed.
     */
    public void onPause() {
        Log.d(TAG, "onPause");
        mCastContext.removeCastStateListener(mCastStateListener);

        if (mCastSession != null && castChannel != null) {
            try {
                mCastSession.removeMessageReceivedCallbacks(
                        castChannel.getNamespace());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mCastContext.getSessionManager() != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(this, CastSession.class);
        }
    }

    /**
     * Ignored when the caller is not the attached activity, so a late destroy of an older activity
     * does not tear down a newer one.
     */
    public void onDestroy(AppCompatActivity activity) {
        Log.d(TAG, "onDestroy");
        if (activity != this.activity) {
            return;
        }

        handleScreensInterface = null;
        // mCastSession is cleared before removeListeners, so that method's session-dependent steps
        // (callback and progress listener removal) are skipped on this path.
        mCastSession = null;

        deattachActivity();
        removeListeners();
    }

    /**
     * Does what onPause does, then reports a disconnect to eventsListener and removes the progress
     * listener.
     */
    private void removeListeners() {
        mCastContext.removeCastStateListener(mCastStateListener);

        if (mCastSession != null && castChannel != null) {
            try {
                mCastSession.removeMessageReceivedCallbacks(
                        castChannel.getNamespace());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mCastContext.getSessionManager() != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(this, CastSession.class);
        }

        if (eventsListener != null) {
            eventsListener.onChromecastApplicationDisconnected();
        }

        if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            mCastSession.getRemoteMediaClient().removeProgressListener(mProgressListener);
        }
    }

    public CastContext getCastContext() {
        return mCastContext;
    }

    /**
     * Stores the latest progress and duration from the media client; sendAssetToChromecast
     * registers it with a 1000 ms interval.
     */
    private RemoteMediaClient.ProgressListener mProgressListener = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            progress = progressMs;
            duration = durationMs;
        }
    };

    /**
     * Calls onResume when no session is held, so the session manager's current session, if any, is
     * read first.
     */
    public void sendAssetToChromecast(final HashMap<String, String> assets, String hsl, long position, String title, final ChromecastStartListener listener, PlayerManagerDataModel.MediaDeliveryModel model) {
        if (mCastSession == null) {
            onResume();
        }

        // Negative start positions are clamped, e.g. -500 becomes 0, which is also stored as
        // progress; duration is reset to 0, so hasVideoEnded stays false until the first progress
        // update.
        if (position < 0) {
            position = 0;
        }
        progress = position;
        duration = 0;

        MediaMetadata movieMetadata =
                new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.addImage(new WebImage(
                Uri.parse("https://encrypted-tbn0.gstatic.com/images?q=tbn%3AANd9GcQvdYhnRVC6K_FelW7D88wk1t2lCT1-w5VBew&usqp=CAU")));
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);

        MediaInfo.Builder builder = new MediaInfo.Builder(hsl)
                .setContentType("application")
                .setMetadata(movieMetadata);
        // Adds VMAP ads only when setItemType and setVideoId were called.
        this.attachAdBreaks(builder, model);
        MediaInfo mediaInfo = builder.build();

        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        // One-shot listener: on the first status update after the load it reports the start,
        // removes itself and asks eventsListener to open the expanded controls.
        RemoteMediaClient.Listener remoteMediaListener = new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                if (listener != null) {
                    listener.onChromecastActivityStarted();
                }
                remoteMediaClient.removeListener(this);

                eventsListener.openExpandedControlsActivity();
            }

            @Override
            public void onMetadataUpdated() {
                Log.d(TAG, "onMetadataUpdated");
            }

            @Override
            public void onQueueStatusUpdated() {
                Log.d(TAG, "onQueueStatusUpdated");
            }

            @Override
            public void onPreloadStatusUpdated() {
                Log.d(TAG, "onPreloadStatusUpdated");
            }

            @Override
            public void onSendingRemoteMediaRequest() {
                Log.d(TAG, "onSendingRemoteMediaRequest");
            }

            @Override
            public void onAdBreakStatusUpdated() {
                Log.d(TAG, "onAdBreakStatusUpdated");
            }
        };

        // Marked as PLAY before the load finishes; later receiver messages overwrite it.
        currentPlaybackState = ChromecastReceiverEvents.MESSAGE_TYPE_PLAY;
        // Without a media client nothing is loaded and no listener is added.
        if (remoteMediaClient != null) {
            remoteMediaClient.addListener(remoteMediaListener);
            remoteMediaClient.addProgressListener(mProgressListener, 1000);
            // Playback starts at the given position in ms.
            remoteMediaClient.load(mediaInfo, new MediaLoadOptions.Builder()
                    .setPlayPosition(position)
                    .build());
        }
    }

    /**
     * Builds the ad request with the attached activity; skipped when the item type or video id is
     * missing.
     */
    private void attachAdBreaks(MediaInfo.Builder builder, PlayerManagerDataModel.MediaDeliveryModel model) {
        if (this.itemType == null || this.videoId == null) {
            return;
        }

        builder.setVmapAdsRequest(CastAdBreakUtils.createVMapAdRequest(this.activity,
                this.itemType, model, this.videoId));
    }

    /**
     * Returns true when a new cast should not start: there is no session or client, the same
     * content id is already loaded (for live content this also toggles pause and play), or another
     * item is playing or buffering and the call is neither a stream switch nor live. Returns false
     * when nothing is loaded or a different idle item is loaded.
     */
    public boolean checkIfWeShouldInterruptCasting(boolean switchStream, boolean isLive, String contentId) {
        if (mCastSession == null || mCastSession.getRemoteMediaClient() == null) {
            return true;
        }

        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient.getCurrentItem() != null
                && remoteMediaClient.getCurrentItem().getMedia() != null) {
            String currentlyCastedId = remoteMediaClient.getCurrentItem().getMedia().getContentId();
            if (currentlyCastedId.equals(contentId)) {
                if (isLive) {
                    if (remoteMediaClient.isPaused()) {
                        remoteMediaClient.play();
                    } else {
                        remoteMediaClient.pause();
                    }
                }

                Log.d(TAG, "Casting interrupted because we are trying to cast the same video with id: " + currentlyCastedId);
                return true;
            }

            // Example: X is playing and Y is requested with switchStream and isLive both false, so
            // this returns true; with switchStream true it falls through to false.
            if ((remoteMediaClient.isPlaying() || remoteMediaClient.isBuffering()) && !switchStream && !isLive) {
                Log.d(TAG, "Casting interrupted because we are trying to cast a video while other is being casted");
                return true;
            }

            if (currentlyCastedId.equals(contentId) && !remoteMediaClient.isPlaying() && hasVideoEnded()) {
                eventsListener.onChromecastVideoEnded();
                return true;
            }
        }

        return false;
    }

    public void stopRemoteMediaClient() {
        if (mCastSession != null) {
            mCastSession.getRemoteMediaClient().stop();
        }
    }

    public void setEventsListener(ChromecastEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public boolean isConnected() {
        return mCastSession != null && mCastSession.isConnected();
    }

    /**
     * Also requires a loaded item, not just a connected session.
     */
    public boolean isConnectedAndHasVideo() {
        return isConnected() && mCastSession.getRemoteMediaClient() != null && mCastSession.getRemoteMediaClient().getCurrentItem() != null;
    }

    public int getCastState() {
        return castState;
    }

    public long getProgress() {
        return progress;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * True once progress reaches duration, e.g. 60000 of 60000 ms; false while duration is 0,
     * which is the value a load resets it to.
     */
    public boolean hasVideoEnded() {
        return duration > 0 && progress >= duration;
    }

    /**
     * Falls back to a generic label when no session or device is known.
     */
    public String getCastDeviceName() {
        return (mCastSession != null && mCastSession.getCastDevice() != null)
                ? mCastSession.getCastDevice().getFriendlyName()
                : "Google Cast Receiver";
    }

    public String getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    /**
     * Receives messages on the custom namespace from the receiver app and passes them to
     * handleMessageFromReceiver.
     */
    class CastChannel implements Cast.MessageReceivedCallback {

        private String namespace;

        CastChannel(String namescape) {
            this.namespace = namescape;
        }

        String getNamespace() {
            return namespace;
        }

        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace,
                                      String message) {
            Log.d(TAG, "onMessageReceived: " + message);
            handleMessageFromReceiver(message);
        }
    }

    /**
     * Call this before a session starts or resumes, because the callbacks are registered only in
     * onResume and the session start and resume callbacks.
     */
    public void setupCastChannel(String namespace) {
        castChannel = new CastChannel(namespace);
    }

    /**
     * Does nothing without a connected session or a configured channel; registration failures are
     * only logged.
     */
    private void attachCastChannelListener() {
        if (mCastSession == null || castChannel == null || !mCastSession.isConnected()) {
            return;
        }

        try {
            mCastSession.setMessageReceivedCallbacks(
                    castChannel.getNamespace(),
                    castChannel);
        } catch (IOException e) {
            Log.e(TAG, "Exception while creating channel", e);
        }
    }

    /**
     * Expects JSON with a required type string and an optional reason object; when parsing fails
     * or type is missing, the exception is printed and the message is ignored.
     */
    private void handleMessageFromReceiver(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.getString(ChromecastReceiverEvents.MESSAGE_PARAM_TYPE);
            JSONObject errorObject = json.optJSONObject(ChromecastReceiverEvents.MESSAGE_PARAM_REASON);

            Log.d(TAG, "Custom message received from Chromecast: " + type + " with responce: " + json.toString());
            if (type != null) {
                // The state is updated even when no eventsListener is set and for unknown types.
                currentPlaybackState = type;
                if (this.eventsListener != null) {
                    // Maps type to a code: PLAY 1, STOPPED 2, PAUSE 3, UNEXPECTED_ERROR 0; other
                    // types keep -1 and fire no callback.
                    int mMessageReceived = -1;
                    switch (type) {
                        case ChromecastReceiverEvents.MESSAGE_TYPE_PLAY:
                            mMessageReceived = 1;
                            break;
                        case ChromecastReceiverEvents.MESSAGE_TYPE_PAUSED:
                            mMessageReceived = 3;
                            break;
                        case ChromecastReceiverEvents.MESSAGE_TYPE_STOPPED:
                            mMessageReceived = 2;
                            break;
                        case ChromecastReceiverEvents.MESSAGE_TYPE_UNEXPECED_ERROR:
                            mMessageReceived = 0;
                            break;
                        default:
                            break;
                    }

                    switch (mMessageReceived) {
                        case 3:
                            eventsListener.onChromecastVideoPaused();
                            break;
                        case 1:
                            eventsListener.onChromecastVideoStarted();
                            break;
                        case 2:
                            eventsListener.onChromecastVideoEnded();
                            break;
                        case 0:
                            // The reason object is passed as JSON text, or as an empty string when
                            // absent.
                            eventsListener.onChromecastReceiverError(errorObject != null ?
                                    errorObject.toString() :
                                    "");
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * pauseMedia, playMedia and isMediaPaused need a held session with a media client.
     */
    public void pauseMedia() {
        mCastSession.getRemoteMediaClient().pause();
    }

    /**
     * Resumes only when paused, so calling it during playback does nothing.
     */
    public void playMedia() {
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient.isPaused()) {
            remoteMediaClient.play();
        }
    }

    public boolean isMediaPaused() {
        return mCastSession.getRemoteMediaClient().isPaused();
    }

    /**
     * Returns an empty string, not null, when there is no session or nothing is loaded.
     */
    public String currentMediaId() {
        if (mCastSession != null) {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient != null && remoteMediaClient.getCurrentItem() != null
                    && remoteMediaClient.getCurrentItem().getMedia() != null) {
                return remoteMediaClient.getCurrentItem().getMedia().getContentId();
            }
        }
        return "";
    }

    /**
     * Called once, when the first media status update after a load arrives.
     */
    public interface ChromecastStartListener {
        void onChromecastActivityStarted();
    }

    private CastStateListener mCastStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int newState) {
            // Called for every state except NO_DEVICES_AVAILABLE, before the repeat check below.
            if (newState != CastState.NO_DEVICES_AVAILABLE) {
                showIntroductoryOverlay();
            }

            // Repeated states stop here, so the broadcast and callbacks fire once per change.
            if (castState == newState) {
                return;
            }

            int oldCastState = castState;
            castState = newState;
            Log.d(TAG, "onCastStateChanged " + castState);
            // The broadcast needs an attached activity as its context.
            if (activity != null) {
                Intent intent = new Intent(ACTION_CHROMECAST_EVENT);
                intent.putExtra(EXTRA_CAST_STATE, newState);
                if (mCastSession != null) {
                    intent.putExtra(EXTRA_CAST_DURATION, progress);
                }
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(intent);
            }

            // A disconnect is reported only for a drop from CONNECTED, e.g. CONNECTING to
            // NOT_CONNECTED sends nothing.
            if (eventsListener != null) {
                if (newState == CastState.CONNECTED) {
                    eventsListener.onChromecastApplicationConnected();
                } else if (newState == CastState.CONNECTING) {
                    eventsListener.onChromecastApplicationConnecting();
                } else if (oldCastState == CastState.CONNECTED
                        && (newState == CastState.NOT_CONNECTED || newState == CastState.NO_DEVICES_AVAILABLE)) {
                    eventsListener.onChromecastApplicationDisconnected();
                }
            }
        }
    };

    /**
     * Does nothing when no activity is attached.
     */
    public void openChromecastExpandedActivity() {
        if (this.activity != null) {
            Intent expandedIntet = new Intent(this.activity, ExpandedControlsActivity.class);
            this.activity.startActivity(expandedIntet);
        }
    }

    public void setItemType(PlayerManagerDataModel.PlayerItemType podcastsitem) {
        this.itemType = podcastsitem;
    }

    public void setVideoId(String vid) {
        this.videoId = vid;
    }

    public void setVideoDuration(String duration) {
        this.videoDuration = duration;
    }
}
