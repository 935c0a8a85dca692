/*
 * Drives video playback for one screen by owning a local ExoPlayer and, when a cast context
 * exists, a CastPlayer, and switching which one is current as cast sessions start and end. The
 * constructor wires the views and buttons. onVideoPermissionsCheck then either builds the players
 * through setupPlayer, initializePlayers and setCurrentPlayer, or pauses playback and shows the
 * WiFi dialog. The onContext* hooks register the connectivity receiver and pause, resume and
 * release the players. playerManagerData is the shared state: position, play-when-ready, item type
 * and ad flags are read and written while switching players, pausing and tracking, and a
 * self-reposting Handler sends watch-time tracking every delay milliseconds while playback is
 * ready and playing.
 */
package se.ixsavel.freetv.nova_bg.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.rallerex.app.network.utils.NetworkUtils;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter;
import com.google.android.exoplayer2.ext.cast.MediaItemConverter;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import nova.core.R;
import nova.core.analytics.facades.PlayerManagerTrackingFacade;
import nova.core.custom.WiFiDialog;
import nova.core.utils.LogUtils;
import nova.core.utils.PlayerManagerDataModel;
import nova.core.utils.PlayerManagerStreamHandler;
import nova.core.utils.PlayerPreferencesListener;
import nova.core.utils.PlayerUtils;
import nova.core.utils.TrackSelectionDialog;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastManager;
import se.ixsavel.freetv.nova_bg.ui.live.LiveScreenAdsManager;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public class PlayerManagerMobileApp implements Player.Listener {

    // Action string used both to build the IntentFilter in onContextStart and to check each
    // received Intent in the receiver.
    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    // Seek step for the backward and forward buttons: 30 * 1000L = 30000 ms, kept long so position
    // arithmetic stays in long.
    public static final long BACKWARD_SECONDS_IN_MILLIS = 30 * 1000L;
    public static final long FORWARD_SECONDS_IN_MILLIS = 30 * 1000L;
    // Not final because the constructor appends a mode suffix, giving for example
    // "PlayerManagerMobileApp Full Screen".
    private String TAG = "PlayerManagerMobileApp";
    private final PlayerPreferencesListener playerPreferencesListener;
    PlayerManagerDataModel playerManagerData;
    private final Context context;
    // Points at exoPlayer, at castPlayer, or is null before setup and after release. Many methods
    // compare it by reference with exoPlayer to choose between local and cast behaviour.
    private Player currentPlayer;
    private SimpleExoPlayer exoPlayer;
    private CastPlayer castPlayer;
    // Starts as the constructor argument and is overwritten by updateTrackSelectorParameters on
    // release. initializePlayers builds fresh default parameters and does not read this field.
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DefaultTrackSelector trackSelector;
    private SHOW_BUTTON_STATE showButton;
    // Set in the constructor when a start position exists and cleared once the button is shown, so
    // the play-from-start button appears at most once per manager.
    private boolean shouldShowPlayFromStartButton;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private final Button selectTracksButton;
    private MediaItem mediaItem;
    private MediaItemConverter mediaItemConverter;
    private BroadcastReceiver networkBroadcastReceiver;
    // Last track groups handled by onTracksChanged. initializePlayers resets it to null so the
    // first tracks of a new player are handled.
    private TrackGroupArray lastSeenTrackGroupArray;
    private View rootView;
    private RelativeLayout playerLayout;
    private PlayerView playerView;
    private ProgressBar progressBar;
    private PlayerControlView castControlView;
    // Guards against opening a second track selection dialog. It is reset by the dialog's dismiss
    // callback.
    private boolean isShowingTrackSelectionDialog;
    // Play-when-ready state carried across player switches and resumes. It starts true so the
    // first prepare plays at once.
    private boolean isPlayWhenReady = true;
    private ImaAdsLoader adsLoader;
    private final int playerBackgroundColor;
    @Inject
    protected PlayerManagerTrackingFacade trackingFacade;
    // Set true on READY with playWhenReady and false on ENDED. Callers read or override it through
    // getWasPlaying and setWasPlaying.
    private boolean wasPlaying;
    // The watch-time tick currently scheduled on handler. A new tick replaces it on each READY
    // with playWhenReady.
    Runnable runnable;
    // removeHandler sets this to null, and onPlayerStateChanged recreates it on the next READY
    // with playWhenReady.
    Handler handler = new Handler();
    // 10000 ms serves both as the watch-time tick period and as how long the play-from-start
    // button stays before it hides itself.
    int delay = 10000;
    // Stays "" unless a live stream reaches READY locally, which sets "Live". The VIDEO tick
    // passes it to trackWatchTime.
    String screenName = "";
    private Button playFromStartButton;
    // Auto-hide task for the play-from-start button. It runs on its own handler, which
    // removeHandler never touches or clears.
    Runnable runnableStartFromBegining;
    Handler handlerStartFromBegining = new Handler();

    // Requires a FragmentActivity because the track dialog needs its support fragment manager and
    // showWifiDialog casts the context to Activity. player_view, select_tracks_button and
    // cast_control_view are used without null checks, so the layout must contain them. No player
    // is created here; that waits for onVideoPermissionsCheck(true).
    public PlayerManagerMobileApp(FragmentActivity context,
                                  View rootView,
                                  PlayerPreferencesListener playerPreferencesListener,
                                  DefaultTrackSelector.Parameters trackSelectorParameters,
                                  PlayerManagerDataModel playerManagerData
                                  ) {
        // Injection has to run first because trackingFacade is used by click handlers and tracking
        // ticks set up later.
        NovaPlayApplication.injector.inject(this);
        TAG += playerManagerData.isFullScreenMode() ? " Full Screen" : " Regular Screen";
        LogUtils.logD(TAG, "Create new Player Manager with values: " +
                "\nIs Full Screen = " + playerManagerData.isFullScreenMode() +
                "\nVideo Id = " + playerManagerData.getVideoId() +
                "\nVideo Url = " + playerManagerData.getVideoUrl() +
                "\nVideo Type = " + playerManagerData.getItemType() +
                "\nPosition = " + playerManagerData.getPositionMs());
        this.context = context;
        this.rootView = rootView;
        this.playerPreferencesListener = playerPreferencesListener;
        this.trackSelectorParameters = trackSelectorParameters;
        this.playerManagerData = playerManagerData;
        playerBackgroundColor = ContextCompat.getColor(context, R.color.player_transparent_black);

        // The ChromecastManager singleton gets this item's type, id and duration only when
        // isGooglePlayAvailable is true and the device is not Android TV. releaseAllPlayerFields
        // clears the same fields under the same condition.
        if (NovaPlayApplication.isGooglePlayAvailable(context) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            ChromecastManager.instance().setItemType(playerManagerData.getItemType());
            ChromecastManager.instance().setVideoId(playerManagerData.getVideoId());
            ChromecastManager.instance().setVideoDuration(playerManagerData.getVideoDuration());
        }

        // A saved position makes the play-from-start button eligible. For example, 120000 ms sets
        // the flag, while 0 or a negative value leaves it false.
        if (playerManagerData.getPositionMs() > 0) {

            shouldShowPlayFromStartButton = true;
        }

        castControlView = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.cast_control_view);
        playerView = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_view);
        playFromStartButton = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.playFromStartButton);
        playerLayout = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_layout);
        progressBar = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.spinnerVideoDetails);

        ImageView backArrowView = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.exo_back_arrow);

        selectTracksButton = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.select_tracks_button);
        // Hidden until the controller becomes visible, through the visibility listener set below.
        selectTracksButton.setVisibility(View.INVISIBLE);

        if (playFromStartButton != null) {
            playFromStartButton.setOnClickListener(view -> {

                // Cancels the pending auto-hide so its trackVideoLoad call does not also run. The
                // click itself sends that tracking event once.
                handlerStartFromBegining.removeCallbacks(runnableStartFromBegining);

                setPlayFromStartButtonVisibility(false);
                // Restarts from 0 on whichever player is current. The button is only made visible
                // from the READY branch, after a player exists.
                currentPlayer.seekTo(0L);

                trackingFacade.trackVideoLoad(playerManagerData);

            });
        }

        // Keeps the select-tracks button in step with the playback controller: visible with it,
        // otherwise INVISIBLE so the layout keeps its space.
        playerView.setControllerVisibilityListener(visibility -> selectTracksButton.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE));
        selectTracksButton.setOnClickListener(view -> {
            DefaultTrackSelector trackSelector = getTrackSelector();
            // willHaveContent stops an empty dialog from opening, and the flag stops a second
            // dialog while one is shown.
            if (!isShowingTrackSelectionDialog && TrackSelectionDialog.willHaveContent(trackSelector)) {
                isShowingTrackSelectionDialog=true;
                TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.createForTrackSelector(trackSelector, dismissedDialog -> isShowingTrackSelectionDialog = false);
                trackSelectionDialog.show(context.getSupportFragmentManager(), null);
            }
        });

        if(playerManagerData.getItemType()== PlayerManagerDataModel.PlayerItemType.VIDEO){
            showButton = SHOW_BUTTON_STATE.NONE;
        }

        // Must run after the view lookups above, because it reads castControlView and the item
        // type to configure the buttons.
        setupControllers();

        if (backArrowView != null) {
            LogUtils.logD(TAG, "Setup Back Button.");
            backArrowView.setOnClickListener(v -> {
                LogUtils.logD(TAG, "On Back Button Clicked.");
                playerPreferencesListener.onNavigateBack();
            });
        }

        mediaItemConverter = new DefaultMediaItemConverter();

        // Created here but only registered in onContextStart and unregistered in onContextStopped.
        // Each connectivity broadcast asks the listener to re-check canPlayVideo.
        networkBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action can be null, so it is checked before comparing with
                // CONNECTIVITY_CHANGE.
                if (intent.getAction() != null && intent.getAction().equals(CONNECTIVITY_CHANGE)) {
                    LogUtils.logD(TAG, "NetworkBroadcastReceiverOn : On Receive.");
                    playerPreferencesListener.canPlayVideo();
                }
            }
        };
    }

    // Only stored in the model. initializePlayers reads it, so it affects only players built after
    // this call.
    public void setShouldDisableAdvertisement(boolean shouldDisableAdvertisement) {
        this.playerManagerData.setShouldDisableAdvertisement(shouldDisableAdvertisement);
    }

    // Enables the track button only when exoPlayer exists and the dialog would have content. When
    // trackSelector is null, for example after a release, the enabled state is left as it was.
    private void updateButtonVisibility() {
        if (trackSelector != null) {
            selectTracksButton.setEnabled(
                    exoPlayer != null && TrackSelectionDialog.willHaveContent(trackSelector));
        }
    }

    /**
     * Sets up or resumes the Player when the video is allowed, otherwise pauses it and shows the WiFi dialog.
     */
    public void onVideoPermissionsCheck(boolean isAllowed) {
        LogUtils.logD(TAG, "On Video Permission Check. Is video allowed = " + isAllowed);

        if (isAllowed) {
            // A null currentPlayer means first use or a prior releaseOnlyPlayer, so the players
            // are built again; otherwise the existing player continues.
            if (currentPlayer == null) {
                setupPlayer();
            } else {
                resumePlayer();
            }

        } else {
            // Only a playing player is paused, and pausePlayer then stores the position. The
            // dialog is shown in either case.
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                pausePlayer();
            }
            showWifiDialog();
        }
    }

    /**
     * @param streamLinks that hold video quality settings.
     */
    public void setVideoStreamLinks(Map<String, PlayerManagerDataModel.StreamLink> streamLinks) {
        // streamLinks must be non-null because size() is called for the log.
        LogUtils.logD(TAG, "Setting StreamLinks size = " + streamLinks.size());
        playerManagerData.setStreamLinks(streamLinks);
    }

    /**
     * @param videoUrl the url of the video.
     */
    public void setVideoUrl(String videoUrl) {
        LogUtils.logD(TAG, "Setting VideoUrl = " + videoUrl);
        // setupPlayer does nothing while the URL is null, so this has to be set before
        // onVideoPermissionsCheck(true).
        playerManagerData.setVideoUrl(videoUrl);
    }

    // Returns 0 when there is no player, so callers cannot tell a start position from an absent
    // player.
    public long getCurrentPositionMs() {
        if (currentPlayer != null) {
            long position = currentPlayer.getCurrentPosition();
            LogUtils.logD(TAG, "Getting current position = " + position);
            return position;
        } else {
            LogUtils.logE(TAG, "Trying to get the current position, but no Player found.");
            return 0;
        }
    }

    public void onContextStart() {

        // For VIDEO items the live-screen suppression flag is reset to false.
        // notifyLiveScreenAdManager sets it to true after a live ad break, and initializePlayers
        // reads it.
        if(playerManagerData.getItemType()== PlayerManagerDataModel.PlayerItemType.VIDEO){
            if(LiveScreenAdsManager.Companion.getINSTANCE()!=null){
                LiveScreenAdsManager.Companion.getINSTANCE().setShouldNotPresentAds(false);

            }
        }

        LogUtils.logD(TAG, "On Context Start.");
        // The receiver is null after releaseAllPlayerFields, so registration is skipped from then
        // on.
        if(this.networkBroadcastReceiver!=null) {
            LogUtils.logD(TAG, "Register the Network Broadcast Receiver.");
            context.registerReceiver(this.networkBroadcastReceiver, new IntentFilter(CONNECTIVITY_CHANGE));
        }

    }

    public void onContextResumed() {
        LogUtils.logD(TAG, "On Context Resumed.");
        // Resume and pause act only on local playback; while casting, the cast player keeps its
        // own state.
        if (currentPlayer == exoPlayer) {
            resumePlayer();
        }
    }

    public void onContextPaused() {
        LogUtils.logD(TAG, "On Context Paused.");
        if (currentPlayer == exoPlayer) {
            pausePlayer();
            // Stops the watch-time ticks so paused time is not reported.
            removeHandler();
        }
    }

    public void onContextStopped() {
        LogUtils.logD(TAG, "On Context Stopped.");
        if(this.networkBroadcastReceiver!=null) {
            LogUtils.logD(TAG, "Unregister the Network Broadcast Receiver.");
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch lets the method go on to clear the dialog and the ticks.
            try {
                context.unregisterReceiver(this.networkBroadcastReceiver);
            } catch (Exception e) {}
        }
        WiFiDialog.clear();
        removeHandler();
    }

    public void onContextDestroyed() {
        LogUtils.logD(TAG, "On Context Destroyed.");

        // Everything is released only during local playback; while casting, the players are left
        // as they are and only the ticks stop.
        if(currentPlayer==exoPlayer){
            releaseAllPlayerFields();
        }

        removeHandler();

    }

    // A second listener attached only to exoPlayer. It manages the select-tracks button and the
    // track-change bookkeeping, separate from the outer class's own callback.
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(
                boolean playWhenReady, @Player.State int playbackState) {
            // At the end of playback the select-tracks button is made visible through
            // showControls.
            if (playbackState == Player.STATE_ENDED) {
                showControls();
            }
            updateButtonVisibility();
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Falling behind a live window is left out here, so that error neither re-enables nor
            // reveals the track button.
            if (!isBehindLiveWindow(e)) {
                updateButtonVisibility();
                showControls();
            }
        }

        @Override
        public void onTracksChanged(
                TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // Reference comparison, so only a new TrackGroupArray instance is handled. The mapped
            // info can be null before the first selection.
            if (trackGroups != lastSeenTrackGroupArray && trackSelector != null) {

                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector
                        .getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo
                            .getTypeSupport(C.TRACK_TYPE_VIDEO) ==
                            MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        Log.d("Track video", "Track video");
                    }
                }
                lastSeenTrackGroupArray = trackGroups;
            }
        }
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors are checked for a BehindLiveWindowException cause; any other type
        // returns false at once, even if such a cause is present.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        // Walks the whole cause chain, so a BehindLiveWindowException wrapped two levels deep
        // inside a source error still yields true. Reaching a null cause ends with false.
        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    // Registered on both exoPlayer and castPlayer. It drives the spinner, the play-from-start
    // button and the repeating watch-time tracking from the playback state.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady,
                                     @Player.State int playbackState) {
        LogUtils.logD(TAG, "On Player State Changed.");
        LogUtils.logD(TAG, "Player State: isPlaying() = " + exoPlayer.isPlaying());
        LogUtils.logD(TAG, "Player State: isPlayingAD() = " + exoPlayer.isPlayingAd());

        switch (playbackState) {
            case Player.STATE_IDLE:
                LogUtils.logD(TAG, "Player State: IDLE");
                // Idle means nothing is loading, so the spinner is hidden.
                progressBar.setVisibility(View.GONE);

                break;
            case Player.STATE_BUFFERING:
                LogUtils.logD(TAG, "Player State: BUFFERING");

                // Buffering stops the ticks so waiting time is not counted. They restart on the
                // next READY with playWhenReady.
                removeHandler();
                progressBar.setVisibility(View.VISIBLE);

                break;
            case Player.STATE_READY:
                LogUtils.logD(TAG, "Player State: READY");

                // The play-from-start button needs four things: a logged-in user, no ad playing,
                // playback actually running, and the once-only flag still set.
                if (playerManagerData.isUserLoggedIn()) {
                    if (!exoPlayer.isPlayingAd() && exoPlayer.isPlaying()) {
                        if (shouldShowPlayFromStartButton) {
                            if (playFromStartButton != null) {
                                setPlayFromStartButtonVisibility(true);

                                shouldShowPlayFromStartButton = false;
                                // Schedules the auto-hide after delay (10000 ms). On expiry it
                                // hides the button and tracks the video load, so trackVideoLoad
                                // runs either here or on a click, which cancels this task.
                                handlerStartFromBegining.postDelayed(runnableStartFromBegining=()->{
                                    setPlayFromStartButtonVisibility(false);

                                    trackingFacade.trackVideoLoad(playerManagerData);

                                }, delay);
                            }
                        }
                    }
                }

                progressBar.setVisibility(View.GONE);

                // playWhenReady true starts a tick chain for the current item type; false stops
                // any running chain.
                if(playWhenReady) {

                    wasPlaying = true;

                    if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
                        // Ticks run only for local playback; while the cast player is current,
                        // nothing is tracked here.
                        if (currentPlayer != castPlayer) {
                            screenName = "Live";

                            // removeHandler may have set the handler to null, so it is recreated
                            // before posting.
                            if (this.handler == null) {
                                this.handler = new Handler();
                            }

                            // The tick re-posts itself every delay ms. For example, 60 s of live
                            // playback produces calls at 10, 20, 30, 40, 50 and 60 s, six
                            // trackLiveWatchTime events.
                            this.handler.postDelayed(runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Programme title and channel name are read from the "KEY"
                                    // preferences at every tick, so changes during playback are
                                    // picked up. Missing keys give "".
                                    SharedPreferences prefs = context.getSharedPreferences("KEY", Context.MODE_PRIVATE);
                                    playerManagerData.setVideoName(prefs.getString("EPG_TITLE", ""));
                                    String channel = prefs.getString("LIVE_CHANNEL_NAME", "");

                                    trackingFacade.trackLiveWatchTime(playerManagerData, channel);
                                    // removeHandler may null the handler while a tick runs; in
                                    // that case the chain ends instead of re-posting.
                                    if (handler != null) {
                                        handler.postDelayed(runnable, delay);
                                    }
                                }
                            }, delay);

                        }

                    } else if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.VIDEO) {
                        if (currentPlayer != castPlayer) {

                            if (this.handler == null) {
                                this.handler = new Handler();
                            }

                            // VIDEO ticks report screenName, which stays "" unless the live branch
                            // set it earlier on this manager.
                            this.handler.postDelayed(runnable = () -> {
                                trackingFacade.trackWatchTime(playerManagerData, screenName);
                                if (handler != null) {
                                    handler.postDelayed(runnable, delay);
                                }
                            }, delay);

                        }
                    }
                } else {
                    removeHandler();
                }
                break;
            case Player.STATE_ENDED:
                LogUtils.logD(TAG, "Player State: ENDED");

                // Ending playback clears wasPlaying and stops the ticks, so nothing is reported
                // after the end.
                wasPlaying = false;
                removeHandler();

                break;
            default:
                LogUtils.logD(TAG, "Player State: Other , Code = " + playbackState);
                break;
        }
    }

    // GONE rather than INVISIBLE, so the hidden button frees its layout space. The null check
    // covers layouts without this button.
    private void setPlayFromStartButtonVisibility(boolean visible) {
        if (playFromStartButton != null) {
            playFromStartButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Setup the Player Controllers.
     */
    private void setupControllers() {
        LogUtils.logD(TAG, "Setup Player Controllers.");
        // The cast timeline is looked up inside castControlView. It and fullScreenButton are used
        // without null checks, so those layouts must contain them.
        View exoTimelineLayout = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_timeline_layout);
        View exoCastTimelineLayout = castControlView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_timeline_layout);

        // Without isGooglePlayAvailable, and not on Android TV, the cast controls are hidden for
        // every item type.
        if(!NovaPlayApplication.isGooglePlayAvailable(context) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            castControlView.setVisibility(View.GONE);
        }

        View exoBackwardButton = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_backward_button);
        ImageView exoForwardButton = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_forward_button);
        ImageView fullScreenButton = rootView.findViewById(se.ixsavel.freetv.nova_bg.R.id.player_full_screen_button);

        // Live streams hide both timelines. For other items the cast timeline shows only when
        // casting is possible. The whole decision is skipped if the local timeline layout is
        // absent.
        if (exoTimelineLayout != null) {
            if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
                exoTimelineLayout.setVisibility(View.GONE);
                exoCastTimelineLayout.setVisibility(View.GONE);
            } else {
                if(!NovaPlayApplication.isGooglePlayAvailable(context) && !NetworkUtils.INSTANCE.isAndroidTv()) {
                    castControlView.setVisibility(View.GONE);
                    exoCastTimelineLayout.setVisibility(View.GONE);
                } else {
                    exoCastTimelineLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        if (exoBackwardButton != null) {
            LogUtils.logD(TAG, "Setup Backward Button.");
            // Live streams hide the seek buttons, so these click handlers are only attached for
            // non-live items.
            if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
                exoBackwardButton.setVisibility(View.GONE);
            } else {
                exoBackwardButton.setVisibility(View.VISIBLE);
                exoBackwardButton.setOnClickListener(v -> {
                    LogUtils.logD(TAG, "On Backward Button Clicked.");
                    if (currentPlayer != null) {
                        LogUtils.logD(TAG, "Backward 30 seconds.");
                        // Seeks 30000 ms back from the current position on whichever player is
                        // current.
                        currentPlayer.seekTo(currentPlayer.getCurrentPosition() - BACKWARD_SECONDS_IN_MILLIS);
                    } else {
                        LogUtils.logE(TAG, "No Player.");
                    }
                });
            }
        }

        if (exoForwardButton != null) {
            LogUtils.logD(TAG, "Setup Forward Button.");
            if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
                exoForwardButton.setVisibility(View.GONE);
            } else {
                exoForwardButton.setVisibility(View.VISIBLE);
                exoForwardButton.setImageDrawable(ContextCompat.getDrawable(context, se.ixsavel.freetv.nova_bg.R.drawable.ic_player_forward));

                exoForwardButton.setOnClickListener(v -> {
                    LogUtils.logD(TAG, "On Forward Button Clicked.");
                    if (currentPlayer != null) {
                        if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
                            LogUtils.logD(TAG, "Forward to Current Live Position.");
                            currentPlayer.seekToDefaultPosition();
                        } else {
                            LogUtils.logD(TAG, "Forward 30 seconds.");
                            // Seeks 30000 ms forward from the current position. For example, 60000
                            // ms becomes 90000 ms.
                            currentPlayer.seekTo(currentPlayer.getCurrentPosition() + FORWARD_SECONDS_IN_MILLIS);
                        }
                    } else {
                        LogUtils.logE(TAG, "No Player.");
                    }
                });
            }
        }

        // The full-screen toggle exists only for live streams. Other item types hide it.
        if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
            LogUtils.logD(TAG, "Show Full Screen Button.");
            fullScreenButton.setVisibility(View.VISIBLE);
            fullScreenButton.setOnClickListener(v -> {
                LogUtils.logD(TAG, "On Full Screen Button Clicked.");
                // Acts as a toggle: in full-screen mode it navigates back, otherwise it asks the
                // listener to open full screen.
                if (playerManagerData.isFullScreenMode()) {
                    LogUtils.logD(TAG, "Currently Full Screen. Navigating back.");
                    playerPreferencesListener.onNavigateBack();
                } else {
                    LogUtils.logD(TAG, "Navigating to Full Screen.");
                    playerPreferencesListener.onNavigateFullScreen();
                }
            });
        } else {
            LogUtils.logD(TAG, "Hide Full Screen Button.");
            fullScreenButton.setVisibility(View.GONE);
        }
    }

    private void setupPlayer() {
        // Does nothing until a video URL is set. If a cast session already exists, playback starts
        // on the cast player instead of locally.
        if (playerManagerData.getVideoUrl() != null) {
            initializePlayers();
            buildMediaSource();
            setCurrentPlayer(castPlayer != null && castPlayer.isCastSessionAvailable()
                    ? castPlayer : exoPlayer);

        }
    }

    public DefaultTrackSelector getTrackSelector(){
        return trackSelector;
    }

    // Builds the players only when exoPlayer is null, so a later call does nothing until a release
    // method has set exoPlayer back to null.
    private void initializePlayers() {
        LogUtils.logD(TAG, "Initialize Players");
        if (exoPlayer == null) {
            if (context == null) {
                LogUtils.logD(TAG, "Could not initialize player.Context is null");
                return;
            }

            // Uses fresh default parameters, not the saved trackSelectorParameters field.
            DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
            trackSelector= new DefaultTrackSelector(context);
            trackSelector.setParameters(trackSelectorParameters);
            lastSeenTrackGroupArray = null;


            // Live-screen ad suppression comes from the LiveScreenAdsManager singleton and is
            // false when that instance is null.
            boolean shouldNotPresentAds = false;
            if (LiveScreenAdsManager.Companion.getINSTANCE() != null) {
              shouldNotPresentAds=  LiveScreenAdsManager.Companion.getINSTANCE().getShouldNotPresentAds();
            }

            boolean isAvod=  playerManagerData.getMediaDeliveryModel() == PlayerManagerDataModel.MediaDeliveryModel.AVOD;

            // The IMA loader is built when any of three holds: ads are not disabled, live-screen
            // suppression is off, or the item is AVOD. For example, disabled ads with no
            // suppression still build it.
            if(!playerManagerData.getShouldDisableAdvertisement() || !shouldNotPresentAds || isAvod) {
                adsLoader = new ImaAdsLoader.Builder(context).setAdEventListener(this::onAdEvent).build();
            }

            DefaultDataSourceFactory defaultDataSourceFactory = PlayerUtils.getDefaultDataSourceFactory(context);

            DefaultMediaSourceFactory mediaSourceFactoryFactory;

            // && binds tighter, so this reads (disabled and not AVOD) or suppressed. For example,
            // disabled=true, AVOD=false, suppressed=false gives the plain factory with no ads
            // provider.
            if(playerManagerData.getShouldDisableAdvertisement() && !isAvod || shouldNotPresentAds){
                mediaSourceFactoryFactory = new DefaultMediaSourceFactory(defaultDataSourceFactory);
            }else {
                // Every ad tag URI gets the same adsLoader, and ad overlays are drawn inside
                // playerView.
                mediaSourceFactoryFactory = new DefaultMediaSourceFactory(defaultDataSourceFactory)
                    .setAdsLoaderProvider(unusedAdTagUri -> adsLoader)
                    .setAdViewProvider(playerView);
            }

            // The full-screen flag chooses which PlayerUtils factory builds the ExoPlayer.
            if (playerManagerData.isFullScreenMode()) {
                LogUtils.logD(TAG, "Set Full Screen Exo Player");
                exoPlayer = PlayerUtils.getDefaultFullScreenPlayer(context, mediaSourceFactoryFactory, trackSelector);
            } else {
                LogUtils.logD(TAG, "Set Regular Screen Exo Player");
                exoPlayer = PlayerUtils.getDefaultPlayer(context, mediaSourceFactoryFactory, trackSelector);
            }

            // EventLogger logs analytics events using the track selector's mapping, alongside the
            // inner listener that handles buttons and tracks.
            exoPlayer.addListener(new PlayerEventListener());
            exoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
            // With handleAudioFocus true, the player requests audio focus itself and pauses or
            // ducks on focus loss.
            exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true);
            // Video fills the surface, cropping edges when the aspect ratios differ.
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            playerView.setPlayer(exoPlayer);
            exoPlayer.addListener(this);

            // The loader must be bound to the player before media is prepared; the condition
            // repeats the one used when the loader was built.
            if(adsLoader!=null && (!playerManagerData.getShouldDisableAdvertisement() || !shouldNotPresentAds || isAvod)) {
                adsLoader.setPlayer(exoPlayer);
            }

            // Built once per player lifetime from the model; setupPlayerMedia reuses it on every
            // switch.
            mediaItem = PlayerManagerStreamHandler.INSTANCE.createPlayerMediaItem(context, playerManagerData);

            // Without a CastContext, castPlayer stays null and setupPlayer always picks exoPlayer.
            if(ChromecastManager.instance().getCastContext()!=null) {
                castPlayer = new CastPlayer(ChromecastManager.instance().getCastContext());
                // Session events switch playback. A new session moves it to the cast player, and
                // losing one returns it to exoPlayer only when ChromecastManager reports
                // shouldResume.
                castPlayer.setSessionAvailabilityListener(new SessionAvailabilityListener() {
                    @Override
                    public void onCastSessionAvailable() {
                        LogUtils.logD(TAG, "On Cast Session Available.");
                        setCurrentPlayer(castPlayer);
                    }

                    @Override
                    public void onCastSessionUnavailable() {
                        LogUtils.logD(TAG, "On Cast Session UNAvailable.");
                        if (ChromecastManager.instance().shouldResume())
                            setCurrentPlayer(exoPlayer);
                    }
                });

                castControlView.setPlayer(castPlayer);

                // The outer listener also observes the cast player, but its tick branches skip
                // work while castPlayer is current.
                castPlayer.addListener(this);
            }
        }
    }

    /**
     * Shows the Player view unless a live stream resumes from a stored position.
     */
    private void buildMediaSource() {
        LogUtils.logD(TAG, "Build Media Source.");
        // Only the visibility of playerView is decided here; the ads wording in the logs does not
        // change any ad configuration.
        if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
            if (playerManagerData.getPositionMs() != 0) {
                LogUtils.logD(TAG, "Build Media Source with NO Ads.");
            } else {
                LogUtils.logD(TAG, "Build Media Source with Ads.");
                playerView.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtils.logD(TAG, "Build Media Source with Ads.");
            playerView.setVisibility(View.VISIBLE);
        }
    }

    private void setCurrentPlayer(Player currentPlayer) {
        LogUtils.logD(TAG, "Setting the current Player.");
        Log.d("Player","EXOOOOO this.currentPlayer " + this.currentPlayer);
        Log.d("Player","EXOOOOO currentPlayer " + currentPlayer);
        // Re-selecting the same player returns early, so its media is not reloaded or restarted.
        if (this.currentPlayer == currentPlayer) {
            return;
        }

        // Local playback shows playerView on a dark background. Cast playback hides it, shows the
        // logo background and the cast controls, and uses rootView when playerLayout is null.
        if (currentPlayer == exoPlayer) {
            LogUtils.logD(TAG, "Current Player is ExoPlayer");
            playerView.setVisibility(View.VISIBLE);
            if (playerLayout != null) {
                playerLayout.setBackgroundColor(playerBackgroundColor);
            } else {
                rootView.setBackgroundColor(playerBackgroundColor);
            }
            castControlView.hide();
        } else {
            LogUtils.logD(TAG, "Current Player is CastPlayer");
            playerView.setVisibility(View.GONE);
            if (playerLayout != null) {
                playerLayout.setBackgroundResource(se.ixsavel.freetv.nova_bg.R.drawable.nova_play_logo);
            } else {
                rootView.setBackgroundResource(se.ixsavel.freetv.nova_bg.R.drawable.nova_play_logo);
            }
            castControlView.show();
        }

        // The previous player's position and play-when-ready are copied unless it has ended. It is
        // then stopped and cleared so two players never output at once.
        if (this.currentPlayer != null) {
            int playbackState = this.currentPlayer.getPlaybackState();
            LogUtils.logD(TAG, "Previous Player State: " + playbackState);

            if (playbackState != Player.STATE_ENDED) {
                LogUtils.logD(TAG, "Getting State Values from previous Player.");
                // A positive position is kept, for example 95000 ms; 0 becomes C.TIME_UNSET, which
                // means the default start position.
                playerManagerData.setPositionMs(this.currentPlayer.getCurrentPosition() > 0 ? this.currentPlayer.getCurrentPosition() : C.TIME_UNSET);
                isPlayWhenReady = this.currentPlayer.getPlayWhenReady();
                LogUtils.logD(TAG, "Previous Player State Values: PositionMs = " + playerManagerData.getPositionMs() + ", PlayWhenReady = " + isPlayWhenReady);
            }
            this.currentPlayer.stop();
            this.currentPlayer.clearMediaItems();
        }
        // Must be assigned before setupPlayerMedia, which branches on currentPlayer.
        this.currentPlayer = currentPlayer;
        setupPlayerMedia();
    }

    /**
     * Sets the Player Media.
     */
    private void setupPlayerMedia() {
        LogUtils.logD(TAG, "Setting Player Media Source.");
        if (exoPlayer == null) {
            LogUtils.logE(TAG, "No Player.");
        }

        if (mediaItem == null) {
            buildMediaSource();
        }

        // A stored position survives only for a logged-in user, a VIDEO item and a positive value.
        // For example, a live stream at 95000 ms becomes C.TIME_UNSET, so seekTo starts at the
        // default live position.
        playerManagerData.setPositionMs(playerManagerData.isUserLoggedIn() && playerManagerData.getPositionMs() > 0 && playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.VIDEO ? playerManagerData.getPositionMs() : C.TIME_UNSET);
        if (currentPlayer == exoPlayer) {

            // Stops ticks from the previous media; they restart on the next READY with
            // playWhenReady.
            removeHandler();

            playerView.setVisibility(View.VISIBLE);
            playerView.setPlayer(exoPlayer);

            // Order matters here: media is set and prepared, play-when-ready is applied, and then
            // the seek moves to the stored or default position.
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(isPlayWhenReady);
            exoPlayer.seekTo(playerManagerData.getPositionMs());

            // Passing true resets the cast player, so the receiver stops when playback returns to
            // the device.
            if(castPlayer!=null)
                castPlayer.stop(true);
        } else {

            // When casting is possible, the URL, position, name and delivery model go to
            // ChromecastManager with an empty completion callback, and the local player is
            // stopped.
            if (NovaPlayApplication.isGooglePlayAvailable(context) && !NetworkUtils.INSTANCE.isAndroidTv()) {
                // Cast
                removeHandler();
                ChromecastManager.instance().sendAssetToChromecast(
                        null,
                        playerManagerData.getVideoUrl(),
                        playerManagerData.getPositionMs(),
                        playerManagerData.getVideoName(),
                        () -> {

                            },
                        playerManagerData.getMediaDeliveryModel()
                );

                if(exoPlayer!=null)
                    exoPlayer.stop();
            }
        }
    }

    /**
     * Called when an ad is fired.
     *
     * @param adEvent the fired ad event.
     */
    private void onAdEvent(AdEvent adEvent) {
        // Only CONTENT_RESUME_REQUESTED is handled, that is, when an ad break hands back to the
        // content.
        if (adEvent.getType() == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.VIDEO) {
                // For VIDEO, only a fresh start (position 0 or less) sends a load event here.
                // Resumed playback is tracked by the play-from-start click or timeout instead.
                if (playerManagerData.getPositionMs() <= 0L) {
                    trackingFacade.trackVideoLoad(playerManagerData);
                }
            } else if (playerManagerData.getItemType() == PlayerManagerDataModel.PlayerItemType.LIVE_STREAM) {
                // After a live ad break, further live-screen ads are suppressed and the live load
                // is tracked with a timestamped title.
                notifyLiveScreenAdManager();
                SharedPreferences prefs = context.getSharedPreferences("KEY", Context.MODE_PRIVATE);
                String liveTitle = prefs.getString("EPG_TITLE", "");

                String liveTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                String channel = prefs.getString("LIVE_CHANNEL_NAME", "");

                // Produces a name such as "News - 19:30", using the 24-hour time in the default
                // locale when content resumed.
                String titleWithTime = liveTitle + " - " + liveTime;

                playerManagerData.setVideoName(titleWithTime);

                trackingFacade.trackLiveLoad(playerManagerData, channel);

            }
        }
    }

    // Releases the players and the ads loader but keeps the views, media item and receiver. A
    // later onVideoPermissionsCheck(true) finds currentPlayer null and rebuilds through
    // setupPlayer.
    public void releaseOnlyPlayer() {

        removeHandler();

        // Parameters are saved before trackSelector is set to null; reversing these lines would
        // lose them.
        updateTrackSelectorParameters();

        trackSelector = null;
        if (currentPlayer == exoPlayer) {
            // pausePlayer stores the current position in the model before the player is stopped.
            pausePlayer();
        }

        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer = null;
        }
        if (adsLoader != null) {
            // The loader is detached from the player before both are released.
            adsLoader.setPlayer(null);
            adsLoader.release();
            adsLoader = null;
        }

        if (playerView != null) {
            playerView.setPlayer(null);
        }

        if (exoPlayer != null) {
            // This listener is removed before release; the inner PlayerEventListener goes with the
            // released player.
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        if (castPlayer != null) {
            castPlayer.removeListener(this);
            castPlayer.setSessionAvailabilityListener(null);
            castPlayer.release();
            castPlayer = null;
        }
    }

    /**
     * Keeps the current track selector parameters before the selector is dropped.
     */
    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    // Full teardown. It also sets the views, media item and receiver to null, and
    // onContextDestroyed uses it as the final step for local playback.
    public void releaseAllPlayerFields() {
        LogUtils.logD(TAG, "Release Player resources.");

        removeHandler();

        updateTrackSelectorParameters();

        trackSelector = null;
        if (currentPlayer == exoPlayer) {
            pausePlayer();
        }

        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.clearMediaItems();
            currentPlayer = null;
        }
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
            adsLoader.release();
            adsLoader = null;
        }

        if (playerView != null) {
            playerView.setPlayer(null);
        }

        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        if (castPlayer != null) {
            castPlayer.removeListener(this);
            castPlayer.setSessionAvailabilityListener(null);
            castPlayer.release();
            castPlayer = null;
        }
        mediaItemConverter = null;
        mediaItem = null;

        // With the receiver null, later onContextStart and onContextStopped calls skip registering
        // and unregistering.
        networkBroadcastReceiver = null;

        rootView = null;
        playerView = null;
        progressBar = null;
        castControlView = null;

        // Clears the ChromecastManager metadata that the constructor set, under the same
        // condition.
        if (NovaPlayApplication.isGooglePlayAvailable(context) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            ChromecastManager.instance().setItemType(null);
            ChromecastManager.instance().setVideoId(null);
            ChromecastManager.instance().setVideoDuration(null);
        }
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Pauses the current Player and stores its position.
     */
    private void pausePlayer() {
        LogUtils.logD(TAG, "Pause Player.");
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
            currentPlayer.setPlayWhenReady(false);
            // The stored position is what resumePlayer seeks to. For example, pausing at 42000 ms
            // resumes at 42000 ms.
            playerManagerData.setPositionMs(currentPlayer.getCurrentPosition());
        }
    }

    private void resumePlayer() {
        LogUtils.logD(TAG, "Resume Player.");
        if (currentPlayer != null) {
            // If already playing, it returns at once, skipping both the seek and hideController.
            if (currentPlayer.isPlaying()) {
                return;
            }

            currentPlayer.setPlayWhenReady(isPlayWhenReady);

            // A stored position of 0 or C.TIME_UNSET (negative) skips the seek and leaves the
            // player where it is.
            if (playerManagerData.getPositionMs() > 0) {
                currentPlayer.seekTo(playerManagerData.getPositionMs());
            }
        }
        playerView.hideController();
    }

    @SuppressLint("InflateParams")
    private void showWifiDialog() {
        LogUtils.logD(TAG, "Show Stream on WiFi Settings Dialog.");

        if (context == null) {
            LogUtils.logD(TAG, "Could not create wifi dialog.Context is null");
            return;
        }

        AlertDialog wifiDialog = WiFiDialog.getInstance(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.wifi_dialog, null, false);

        SwitchCompat switchWifi = dialogView.findViewById(R.id.dialog_wifi_switch);
        TextView cancel = dialogView.findViewById(R.id.dialog_cancel);
        TextView continueText = dialogView.findViewById(R.id.dialog_continue);

        // The switch starts from the stored WiFi-only preference.
        switchWifi.setChecked(playerPreferencesListener.isWifiStreamEnabled());

        cancel.setOnClickListener(view -> {
            LogUtils.logD(TAG, "WiFi Settings Dialog: On Cancel");
            releaseOnlyPlayer();
            wifiDialog.dismiss();
        });

        continueText.setOnClickListener(view -> {
            LogUtils.logD(TAG, "WiFi Settings Dialog: On Continue");
            playerPreferencesListener.setWifiStreamEnabled(switchWifi.isChecked());
            if (switchWifi.isChecked()) {
                releaseOnlyPlayer();
            } else {
                playerPreferencesListener.canPlayVideo();
            }
            wifiDialog.dismiss();
        });

        // Touching outside does not dismiss the dialog, so the user has to pick cancel or
        // continue.
        wifiDialog.setCanceledOnTouchOutside(false);
        wifiDialog.setView(dialogView);

        // Shows the dialog only when it is not already showing and the activity is not finishing.
        // BadTokenException, thrown when the window token is gone, is ignored so no crash follows.
        if (!wifiDialog.isShowing() && !((Activity) context).isFinishing()) {
            try {
                wifiDialog.show();
            } catch (WindowManager.BadTokenException ignored) {

            }
        }
    }

    enum SHOW_BUTTON_STATE {
        NONE,
        ADD_ENDED,
        ADD_PROGRESS
    }

    // Removes the pending tick, then sets the handler to null, so a tick already running sees null
    // and stops re-posting. The play-from-start handler is left alone.
    private void removeHandler(){
        if(handler!=null){
            this.handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    public void setWasPlaying(boolean wasPlaying){
      this.wasPlaying=wasPlaying;
    };

    public boolean getWasPlaying(){
        return this.wasPlaying;
    }

    @SuppressLint("WrongConstant")
    private void showControls() {
        Log.d("button", "button showControl = true");
        selectTracksButton.setVisibility(View.VISIBLE);
    }

    // Overrides the layout found in the constructor. setCurrentPlayer paints its background and
    // falls back to rootView when it is null.
    public void setPlayerLayout(RelativeLayout playerLayout) {
        this.playerLayout = playerLayout;
    }

    // Sets live-screen ad suppression after a live ad break. initializePlayers reads it, and
    // onContextStart resets it for VIDEO items.
    private void notifyLiveScreenAdManager(){
        if (LiveScreenAdsManager.Companion.getINSTANCE() != null) {
            LiveScreenAdsManager.Companion.getINSTANCE().setShouldNotPresentAds(true);
        }
    }
}
