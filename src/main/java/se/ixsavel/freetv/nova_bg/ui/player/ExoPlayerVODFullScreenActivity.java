/*
 * Plays a video or live stream full screen. It reads the item's details from the launch intent,
 * decides how to get a playable stream, and hands everything to a player manager that owns the
 * actual player. Stream requests go through a view model whose live data results are observed
 * here: a permission result starts playback and orientation tracking, stream links are passed to
 * the player manager, and a fetched item replaces the intent data and rebuilds the player manager.
 * Lifecycle callbacks are forwarded to the player manager, and on pause the position of a VIDEO
 * item is saved. When Google Play services are present and the device is not a TV, a cast session
 * listener is active between resume and pause, and the stream moves to the receiver once a cast
 * connects.
 */
package se.ixsavel.freetv.nova_bg.ui.player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;

import com.rallerex.app.network.utils.NetworkUtils;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import nova.core.analytics.facades.PlaybackTrackingFacade;
import nova.core.api.response.topic.Image;
import nova.core.api.response.topic.Labels;
import nova.core.data.VideoType;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.ViewModelFactory;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.extensions.VideoTypeExtensionsKt;
import nova.core.ui.DisplayErrorManager;
import nova.core.utils.OrientationHelper;
import nova.core.utils.PlayerManagerDataModel;
import nova.core.utils.PlayerManagerStreamHandler;
import nova.core.utils.PlayerPreferencesListener;

import org.threeten.bp.Duration;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.chromecast.CastListener;
import se.ixsavel.freetv.nova_bg.chromecast.CastSessionStartedListener;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastController;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastManager;
import se.ixsavel.freetv.nova_bg.chromecast.HandleScreensListener;
import se.ixsavel.freetv.nova_bg.chromecast.SessionManagerListenerImpl;
import se.ixsavel.freetv.nova_bg.utils.PlayerManagerMobileApp;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.player.PlayerViewModel;

/**
 * Acts as the callback target for both the player manager (preferences, permission and navigation
 * requests) and the cast layer (session and receiver events), so its methods are called from those
 * objects rather than from this class.
 */
public class ExoPlayerVODFullScreenActivity extends AppCompatActivity implements PlayerPreferencesListener, OrientationHelper.OrientationChangeListener, CastSessionStartedListener, CastListener {

    public static final String TAG = "ExoPlayerVODFullScreenActivity";

    /**
     * Bundle key under which the track selection settings survive recreation of the activity.
     */
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";

    /**
     * Intent extra keys read in onCreate; an absent number reads as 0 and an absent boolean as
     * false, so season 0 or episode 0 means "not an episode" below.
     */
    public static final String EXTRA_SOURCE_LINK = "source_link";
    public static final String EXTRA_SOURCE_POSITION = "source_position";
    public static final String EXTRA_VIDEO_TYPE = "video_type";
    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_VIDEO_TITLE = "video_title";
    public static final String EXTRA_SEASON_NUMBER = "season_number";
    public static final String EXTRA_EPISODE_NUMBER = "episode_number";
    public static final String EXTRA_SCREEN_NAME = "screen_name";
    public static final String EXTRA_TOPIC_LINK = "topic_link";
    public static final String EXTRA_VIDEO_IMAGE_URL = "video_image_url";
    public static final String EXTRA_VIDEO_LABEL = "video_label";
    public static final String EXTRA_DURATION = "duration";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_AVAILABLE_TO = "available_to";
    public static final String EXTRA_IS_CONTENT_DETAIL_EMPTY = "is_content_detail_empty";
    public static final String EXTRA_MEDIA_DELIVERY_MODEL = "media_delivery_model";
    public static final String EXTRA_IS_USER_LOGGED_IN = "is_user_logged_in";
    public static final String EXTRA_DISABLED_ADVERTISEMENT = "disabled_advertisement";
    /**
     * A source link ending with this suffix is treated as directly playable, so onCreate skips
     * stream resolution and only asks for the permission check.
     */
    public static final String M_3_U_8 = "m3u8";

    public static final int PLAYER_REQUEST_CODE = 250;
    /**
     * Returned by onBackPressed with the current position under EXTRA_SOURCE_POSITION, only when
     * the activity was started for a result.
     */
    public static final int PLAYER_RESULT_CODE = 251;

    private String videoLink;
    private PlayerManagerMobileApp playerManager;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private View rootView;
    /**
     * Start position in milliseconds; it is reset to 0 when an item is fetched by id, so a fetched
     * item plays from the start.
     */
    private long positionMs;
    @Inject
    public WatchHistoryVideosRepository productRepository;
    private int seasonNumber;
    private int episodeNumber;
    private String videoTitle;
    private VideoType videoType;
    private String videoId;
    private String screenName;
    private String topicLink;
    private String videoImageUrl;
    private String videoLabel;
    private String videoDuration;
    private String tag;
    private String availableTo;
    private boolean isContentEmpty;
    private boolean isUserLoggedIn;
    private boolean shouldDisableAdvertisement;
    /**
     * Falls back to SVOD in onCreate when the intent carries no delivery model.
     */
    private PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel;

    private OrientationHelper orientationHelper;

    private PlayerViewModel playerViewModel;
    private ScreensViewModel screenViewModel;
    protected ChromecastController chromecastController;
    @Inject
    ViewModelFactory viewModelFactory;

    MediaRouteButton castButton1;
    MediaRouteButton castButton2;

    /**
     * The session and its listener are only registered between onResume and onPause; outside that
     * window mCastSession is null.
     */
    private CastSession mCastSession;
    private SessionManager mSessionManager;
    private SessionManagerListenerImpl mSessionManagerListener;
    /**
     * Label sent to the cast tracking event; it is built once in onCreate and is not rebuilt when
     * an item is fetched later.
     */
    private String videoName;
    @Inject
    PlaybackTrackingFacade trackingFacade;
    @Inject
    DisplayErrorManager displayErrorManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Injection has to come first because viewModelFactory, used two steps below, and the
        // other injected fields are otherwise null.
        NovaPlayApplication.injector.inject(this);

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playerViewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerViewModel.class);
        screenViewModel = new ViewModelProvider(this, viewModelFactory).get(ScreensViewModel.class);
        // Observers are attached before any request is made further down, so every view model
        // result reaches this screen.
        addObservers();

        // The orientation helper only exists when the device did not start in landscape; it is
        // started later, once the permission result arrives.
        if (!NetworkUtils.INSTANCE.isLandscape()) {
            orientationHelper = new OrientationHelper(this, this);
        }

        setContentView(R.layout.activity_exo_player_full_screen);
        rootView = findViewById(R.id.player_layout);

        // After recreation the saved track choices are reused; on a fresh start the selector gets
        // default parameters.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        }

        // Without extras no player manager is created and only the error is shown; videoId is
        // still null then, so onError deletes nothing.
        if (getIntent().getExtras() != null) {

            videoType = (VideoType) getIntent().getExtras().getSerializable(EXTRA_VIDEO_TYPE);
            videoId = getIntent().getExtras().getString(EXTRA_VIDEO_ID);
            videoLink = getIntent().getExtras().getString(EXTRA_SOURCE_LINK);
            positionMs = getIntent().getExtras().getLong(EXTRA_SOURCE_POSITION);

            videoTitle = getIntent().getExtras().getString(EXTRA_VIDEO_TITLE);
            seasonNumber = getIntent().getExtras().getInt(EXTRA_SEASON_NUMBER);
            episodeNumber = getIntent().getExtras().getInt(EXTRA_EPISODE_NUMBER);
            screenName = getIntent().getExtras().getString(EXTRA_SCREEN_NAME);
            topicLink = getIntent().getExtras().getString(EXTRA_TOPIC_LINK);
            videoImageUrl = getIntent().getExtras().getString(EXTRA_VIDEO_IMAGE_URL);
            videoLabel = getIntent().getExtras().getString(EXTRA_VIDEO_LABEL);
            videoDuration = getIntent().getExtras().getString(EXTRA_DURATION);
            tag = getIntent().getExtras().getString(EXTRA_TAG);
            availableTo = getIntent().getExtras().getString(EXTRA_AVAILABLE_TO);
            isContentEmpty = getIntent().getExtras().getBoolean(EXTRA_IS_CONTENT_DETAIL_EMPTY);
            isUserLoggedIn = getIntent().getExtras().getBoolean(EXTRA_IS_USER_LOGGED_IN);
            shouldDisableAdvertisement = getIntent().getExtras().getBoolean(EXTRA_DISABLED_ADVERTISEMENT);

            mediaDeliveryModel = (PlayerManagerDataModel.MediaDeliveryModel) getIntent().getExtras().getSerializable(EXTRA_MEDIA_DELIVERY_MODEL);
            if (mediaDeliveryModel == null) {
                mediaDeliveryModel = PlayerManagerDataModel.MediaDeliveryModel.SVOD;
            }

            // Example: title "Show", season 2, episode 5 gives "Video - Show; Season - 2; Episode
            // - 5"; title "Film", season 0, episode 0, id "42" gives "Video - Film; Video id -
            // 42".
            if (videoType == VideoType.LINEAR)
                videoName = getString(nova.core.R.string.cast_live_stream_string);
            else
                videoName = "Video - " + videoTitle + (seasonNumber > 0 ? "; Season - " + seasonNumber : "") + (episodeNumber > 0 ? "; Episode - " + episodeNumber : "; Video id - " + videoId);

            // Three paths: a playlist link only needs the permission check; an empty link fetches
            // the item by id, and that observer rebuilds the player and records history; any other
            // link is resolved to stream links and recorded in history at once. The playlist path
            // writes no history.
            if (videoLink != null && videoLink.endsWith(M_3_U_8)) {
                playerViewModel.canPlayVideo();
            } else {
                if (TextUtils.isEmpty(videoLink)) {
                    playerViewModel.getVideo(videoId);
                } else {
                    playerViewModel.getVideoUrl(videoLink);
                    addToWatchHistory();
                }
            }

            final PlayerManagerDataModel.PlayerItemType playerItem = VideoTypeExtensionsKt.convertToPlayerItemType(videoType);
            // The image is left null when no URL was passed, rather than built around a null
            // address.
            final Image image = (videoImageUrl != null) ? new Image(true, videoImageUrl, null, null) : null;
            PlayerManagerDataModel playerManagerInfo = new PlayerManagerDataModel(playerItem, image, videoId, videoLink, videoName, videoDuration, positionMs, false, isUserLoggedIn, shouldDisableAdvertisement, new HashMap<>(), mediaDeliveryModel);
            // The player manager is built right away from intent data; on the fetch-by-id path it
            // is replaced once the item arrives.
            playerManager = new PlayerManagerMobileApp(this, rootView, this, trackSelectorParameters, playerManagerInfo);
        } else {
            onError(getString(nova.core.R.string.error_network_short));
        }

        // Cast setup is skipped without Play services or on a TV; mSessionManager then stays null,
        // and onResume and onPause skip the listener.
        if (NovaPlayApplication.isGooglePlayAvailable(this) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            chromecastController = ChromecastController.instance();
            chromecastController.attachActivity(this);
            castButton1 = rootView.findViewById(R.id.exo_cast_button);
            // The second cast button sits inside the cast mini controller view, so it is looked up
            // through that view.
            castButton2 = ((PlayerControlView) rootView.findViewById(R.id.cast_control_view)).findViewById(R.id.exo_cast_button);
            ChromecastManager.instance().setupCastButton(castButton1, castButton2);
            mSessionManager = CastContext.getSharedInstance(this).getSessionManager();
            mSessionManagerListener = new SessionManagerListenerImpl(rootView, this);
        }
    }

    /**
     * Only VIDEO items are recorded. videoId must parse as an integer because it becomes the row
     * id, and the insert runs on an AsyncTask background thread so the database write stays off
     * the main thread.
     */
    private void addToWatchHistory() {
        if (videoType != null && videoType == VideoType.VIDEO) {
            final WatchHistoryVideo watchHistoryVideo = new WatchHistoryVideo();
            // Built from whichever of season and episode is above 0; with both at 0 the
            // description is empty.
            watchHistoryVideo.setDescription(((seasonNumber > 0 ? " Сезон - " + seasonNumber : "") + (episodeNumber > 0 ? "; Епизод - " + episodeNumber : "")));
            watchHistoryVideo.setId(Integer.parseInt(videoId));
            watchHistoryVideo.setImageUrl(videoImageUrl);
            watchHistoryVideo.setTitle(videoTitle);
            watchHistoryVideo.setVideoId(videoId);
            watchHistoryVideo.setVideoUrl(videoLink);
            watchHistoryVideo.setTopicLink(topicLink);
            watchHistoryVideo.setEpisodNumber(episodeNumber);
            watchHistoryVideo.setSeasonNumber(seasonNumber);
            watchHistoryVideo.setCategory("");
            watchHistoryVideo.setDuration(videoDuration);
            watchHistoryVideo.setAvailableTo(availableTo);
            watchHistoryVideo.setTag(tag);
            watchHistoryVideo.setIsContentDetailEmpty(isContentEmpty);
            watchHistoryVideo.setLabel(videoLabel);
            // The date is stored as the text form of Date, not as a timestamp.
            watchHistoryVideo.setDate(new Date().toString());

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    productRepository.insert(watchHistoryVideo);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Takes the live selector's parameters first so track choices made during playback are
        // saved; with no player manager the previous parameters are saved instead.
        updateTrackSelectorParameters();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
    }

    private void updateTrackSelectorParameters() {
        final DefaultTrackSelector trackSelector = playerManager != null ? playerManager.getTrackSelector() : null;
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (playerManager != null) {
            // The player manager is told about each lifecycle step in order, so it can create and
            // release the player along with the activity.
            playerManager.onContextStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (NovaPlayApplication.isGooglePlayAvailable(this) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            // The cast manager asks this listener whether playback may resume; it answers yes
            // until the activity is destroyed and offers no stream link of its own.
            ChromecastManager.instance().setHandleScreensInterface(new HandleScreensListener() {
                @Override
                public boolean shouldResume() {
                    if (!isDestroyed()) {
                        return true;
                    }
                    return false;
                }
                @Override
                public String getStreamLink() {
                    return null;
                }
            });
        }
        // Sent on every resume; the flag is true only for VIDEO items.
        trackingFacade.trackPlaybackScreen(screenName, videoType == VideoType.VIDEO);
        if (playerManager != null) {
            playerManager.onContextResumed();

        }

        // The listener is paired with its removal in onPause, so it is never registered twice.
        if (mSessionManager != null) {
            mCastSession = mSessionManager.getCurrentCastSession();
            mSessionManager.addSessionManagerListener(
                    mSessionManagerListener);
        }
    }

    @Override
    public void onPause() {
        // Runs before the player manager is paused. Example: a position of 95000 ms is stored as
        // "PT1M35S"; a position of 0 is not stored.
        if (videoType == VideoType.VIDEO) {
            if (playerManager.getCurrentPlayer() != null) {
                long posisiton = playerManager.getCurrentPlayer().getCurrentPosition();
                if (posisiton > 0) {
                    Duration duration = Duration.ofMillis(posisiton);

                    screenViewModel.addPlayback(videoId, duration.toString());
                }
            } else {
                Toast.makeText(this, "No player.Could not save playback", Toast.LENGTH_SHORT).show();
            }
        }

        if (playerManager != null) {
            playerManager.onContextPaused();
        }

        if (orientationHelper != null) {
            orientationHelper.stop();
        }
        if (mSessionManager != null) {
            mSessionManager.removeSessionManagerListener(
                    mSessionManagerListener);
            mCastSession = null;
        }

        // Stops cast controller events from reaching this screen while it is paused.
        if (chromecastController != null) {
            chromecastController.setEventsListener(null);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (playerManager != null) {
            playerManager.onContextStopped();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (playerManager != null) {
            playerManager.onContextDestroyed();
            // Clearing the reference makes the null checks in later callbacks skip the player
            // manager.
            playerManager = null;
        }
        if (orientationHelper != null) {
            orientationHelper.clear();
            orientationHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The position is returned only to a caller that used a result request; a plain start gets
        // no result.
        if (getCallingActivity() != null && playerManager != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SOURCE_POSITION, playerManager.getCurrentPositionMs());
            setResult(PLAYER_RESULT_CODE, intent);
        }
        // Marks fragment state as not saved before the default back handling runs.
        onStateNotSaved();
        super.onBackPressed();
    }

    @Override
    public void onOrientationChanged(final OrientationHelper.OrientationType orientation) {

        // When the device turns to portrait, tracking stops; a LINEAR stream then closes the
        // screen, while other types keep playing. The type is read again from the intent extras,
        // not from the field.
        if (orientation == OrientationHelper.OrientationType.PORTRAIT) {
            if (orientationHelper != null) {
                orientationHelper.stop();
                String type = ((VideoType) getIntent().getExtras().getSerializable(EXTRA_VIDEO_TYPE)).toString();
                if (type.equals(VideoType.LINEAR.name())) {
                    onNavigateBack();
                }
            }
        }
    }

    /*
     * PlayerPreferencesListener
     */

    @Override
    public void canPlayVideo() {
        // Player manager requests are routed to the view model; their answers come back through
        // the observers in addObservers.
        playerViewModel.canPlayVideo();
    }

    @Override
    public void fetchVideoUrl(String videoId) {

        // The value goes to the same stream request used for a source link in onCreate; the links
        // arrive in the stream observer.
        playerViewModel.getVideoUrl(videoId);
    }

    @Override
    public boolean isWifiStreamEnabled() {
        return playerViewModel.isWifiStreamEnabled();
    }

    @Override
    public void setWifiStreamEnabled(final boolean enabled) {
        playerViewModel.setWifiStream(enabled);
    }

    @Override
    public void onNavigateFullScreen() {
    }

    @Override
    public void onNavigateBack() {
        // Going through onBackPressed means the result position is also set when the player
        // manager closes the screen.
        onBackPressed();
    }

    private void addObservers() {
        // Orientation tracking starts only once permission is known, so turning to portrait cannot
        // close a live stream before then.
        playerViewModel.getCanPlayVideo().observe(this, canPlay -> {
            if (playerManager != null) {
                playerManager.onVideoPermissionsCheck(canPlay);
            }

            if (orientationHelper != null) {
                orientationHelper.start();
            }
        });

        // Server links are turned into the player's map first, and only then is the permission
        // check requested, so the links are in place when onVideoPermissionsCheck runs.
        playerViewModel.getStreamsResponse().observe(this, streamLinks -> {

            if (playerManager != null) {
                Map<String, PlayerManagerDataModel.StreamLink> serverStreamLinks = PlayerManagerStreamHandler.createPlayerStreamLinks(streamLinks);

                playerManager.setVideoStreamLinks(serverStreamLinks);
            }

            playerViewModel.canPlayVideo();
        });

        // Handles the fetch-by-id path: it starts stream resolution for the found URL, then
        // overwrites the intent-derived fields with the item's data.
        playerViewModel.getVideoResponse().observe(this, itemsResponse -> {
            if (itemsResponse != null) {

                videoLink = ItemsExtensionsKt.findVideoUrl(itemsResponse);
                playerViewModel.getVideoUrl(videoLink);

                videoType = (VideoType) getIntent().getExtras().getSerializable(EXTRA_VIDEO_TYPE);
                positionMs = 0L;
                videoTitle = itemsResponse.getTitle();
                seasonNumber = ItemsExtensionsKt.findSeasonNumber(itemsResponse);
                episodeNumber = ItemsExtensionsKt.findEpisodeNumber(itemsResponse);
                topicLink = itemsResponse.getTopicLinks().getSelf().getHref();
                videoImageUrl = itemsResponse.getTopicLinks().getImage() != null ? itemsResponse.getTopicLinks().getImage().getHref() : "";
                videoLabel = "";
                // The first label may be a plain string or a Labels object; any other type leaves
                // the label empty.
                if (itemsResponse.getLabels() != null && itemsResponse.getLabels().length > 0) {
                    if (itemsResponse.getLabels()[0] instanceof String) {
                        videoLabel = (String) itemsResponse.getLabels()[0];
                    } else if (itemsResponse.getLabels()[0] instanceof Labels) {
                        videoLabel = ((Labels) itemsResponse.getLabels()[0]).getTitle();
                    }
                }
                videoDuration = "";

                // An item without content details gets an empty duration and is flagged as empty
                // content in history.
                if (itemsResponse.getContentDetails() != null) {
                    videoDuration = itemsResponse.getContentDetails().getDuration();
                    isContentEmpty = false;
                } else {
                    isContentEmpty = true;
                }

                tag = "";

                if (itemsResponse.getTags() != null && itemsResponse.getTags().length > 0) {
                    tag = itemsResponse.getTags()[0];
                }
                availableTo = itemsResponse.getAvailableTo();

                screenName = "";
                // With no category on the item, the screen name falls back to the "category"
                // preference, which may be null.
                if (!TextUtils.isEmpty(itemsResponse.getCategory())) {
                    screenName = itemsResponse.getCategory();
                } else {
                    SharedPreferences sharedPreferences = getSharedPreferences("KEY", MODE_PRIVATE);
                    screenName = sharedPreferences.getString("category", null);
                }

                final PlayerManagerDataModel.PlayerItemType playerItemType = VideoTypeExtensionsKt.convertToPlayerItemType(videoType);

                final Image image = new Image(true, videoImageUrl, null, null);

                // Unlike onCreate, advertising here follows the fetched item, not the intent flag.
                PlayerManagerDataModel playerManagerDataModel = new PlayerManagerDataModel(playerItemType, image, videoId, videoLink, videoName, videoDuration, positionMs, false, isUserLoggedIn, ItemsExtensionsKt.isAdvertisementBlocked(itemsResponse), new HashMap<>(), mediaDeliveryModel);
                if (playerManager != null) {
                    // The previous manager is destroyed before a new one is built, so two players
                    // never exist at once.
                    playerManager.onContextDestroyed();
                }
                playerManager = new PlayerManagerMobileApp(this, rootView, this, trackSelectorParameters, playerManagerDataModel);

                addToWatchHistory();
            }
        });

        playerViewModel.getError().observe(this, message -> {
            // Any view model error goes through the common error path.
            onError(message);
        });
    }

    /**
     * The passed message is not shown; the generic player error text is always displayed, and then
     * the history entry is removed.
     */
    private void onError(String message) {
        displayErrorManager.showError(this, getString(nova.core.R.string.player_error));
        deleteVideoFromWatchHistory();
    }

    private void deleteVideoFromWatchHistory() {
        if (!TextUtils.isEmpty(videoId)) {
            // Watches the stored row for this id; once a row exists it is deleted on a background
            // thread and the screen closes. If no row exists, the screen stays open showing the
            // error.
            productRepository.findById(Integer.parseInt(videoId)).observe(this, new Observer<WatchHistoryVideo>() {
                @Override
                public void onChanged(WatchHistoryVideo watchHistoryVideo) {
                    if (watchHistoryVideo != null) {
                        AsyncTask.execute(() -> productRepository.delete(watchHistoryVideo));
                        onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void startCasting() {
        // Only tracks the click; the cast session itself is handled by the cast framework and the
        // listeners.
        trackingFacade.trackCastButtonClickEvent(screenName, videoName);
    }

    @Override
    public void onCastApplicationDisconnected() {
        // Stopping with reset clears the mini controller's player when the cast app goes away.
        PlayerControlView miniControllerView = rootView.findViewById(R.id.cast_control_view);
        if (miniControllerView != null && miniControllerView.getPlayer() != null) {
            miniControllerView.getPlayer().stop(true);
        }
    }

    @Override
    public void onCastApplicationConnecting() {
    }

    @Override
    public void onCastApplicationConnected() {
        // Hands over only if local playback is running or about to run. The 250 ms delay defers
        // the work; the asset is loaded before the local player is released because the load reads
        // the position from it.
        if (playerManager.getCurrentPlayer().getPlayWhenReady() || playerManager.getCurrentPlayer().isPlaying()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAssetToChromecast();
                    playerManager.releaseOnlyPlayer();
                    if (chromecastController.isConnectedAndHasVideo()) {
                        castButton1.setVisibility(View.VISIBLE);
                        castButton2.setVisibility(View.VISIBLE);
                    }
                }
            }, 250);
        }
    }

    @Override
    public void onCastReceiverError(String error) {

    }

    @Override
    public void onCastVideoStarted() {
    }

    @Override
    public void onCastVideoEnded() {
    }

    @Override
    public void onCastVideoPaused() {
    }

    // Hands the current stream and position over to the Chromecast receiver
    protected void loadAssetToChromecast() {
        // Must run while the player manager still holds the player, since the position below is
        // read from it; the caller releases the player only afterwards.
        playerManager.setWasPlaying(false);

        // The receiver starts at the current playback position.
        chromecastController.loadRemoteChromecastData(videoLink, playerManager.getCurrentPositionMs(), "", mediaDeliveryModel, true);
    }

    @Override
    public void openExpandedControlsActivity() {
    }
}
