/*
 * Shows an inline live-stream player and leads the stream's URL from a layout to playback.
 * onCreate asks PlayerViewModel for the topics of the serialized Layout. The first item of the
 * first topic goes to the listener, and its streams href is sent back to the view model to fetch
 * stream links. The streams observer stores videoUrl and pushes the links into
 * PlayerManagerMobileApp, then asks canPlayVideo, whose answer gates playback. The player manager
 * is rebuilt and torn down across lifecycle callbacks, Chromecast resume and the full-screen
 * activity's result, while track selector parameters survive in a field and the saved-state
 * Bundle.
 */
package se.ixsavel.freetv.nova_bg.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.rallerex.app.network.utils.NetworkUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nova.core.api.response.screen.Layout;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicLinks;
import nova.core.api.response.topic.TopicResponse;
import nova.core.data.VideoType;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.utils.LogUtils;
import nova.core.utils.OrientationHelper;
import nova.core.utils.PlayerManagerDataModel;
import nova.core.utils.PlayerManagerStreamHandler;
import nova.core.utils.PlayerPreferencesListener;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastManager;
import se.ixsavel.freetv.nova_bg.chromecast.HandleScreensListener;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.utils.LiveVideoItemListener;
import se.ixsavel.freetv.nova_bg.utils.PlayerManagerMobileApp;
import se.ixsavel.freetv.nova_bg.viewmodel.MainViewModelMobileApp;
import se.ixsavel.freetv.nova_bg.viewmodel.player.PlayerViewModel;

/**
 * The fragment passes itself to PlayerManagerMobileApp in initPlayer, and the overridden
 * preference methods below forward each request to the view model.
 */
public class ExoPlayerFragment extends NovaPlayFragment implements
        Player.Listener,
        PlayerPreferencesListener,
        OrientationHelper.OrientationChangeListener {
    public static final String TAG = "ExoPlayerFragment";
    private static final String ARG_LAYOUT = "arg_layout";
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";

    private PlayerViewModel viewModel;
    private View rootView;
    private RelativeLayout playerLayout;
    private PlayerManagerMobileApp playerManager;
    /**
     * Sent unchanged as the screen_name extra when the full-screen activity is opened.
     */
    private String screenName = "Live";
    /**
     * Null until the first streams response arrives, so a player built before then gets a null URL
     * and is updated later through setVideoUrl; Chromecast also reads it at call time through
     * getStreamLink.
     */
    private String videoUrl;
    private Layout layout;
    /**
     * Held only in the field and not in the arguments Bundle, so a fragment recreated by the
     * system has it null, which is why onTopicsFetched checks it.
     */
    private LiveVideoItemListener liveVideoItemListener;
    private Items items;
    private OrientationHelper orientationHelper;
    /**
     * Lets onTopicsFetched act on only one topics emission per onCreate, even though LiveData
     * hands its last value again to each new view observer.
     */
    private boolean isTopicsFetched;
    /**
     * Read by every initPlayer call, so a rebuilt player keeps the user's track choices.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    /**
     * The layout travels in the arguments so it survives recreation, but the listener is set
     * directly on the instance.
     */
    public static ExoPlayerFragment newInstance(Layout layout, LiveVideoItemListener liveVideoItemListener) {
        ExoPlayerFragment fragment = new ExoPlayerFragment();
        fragment.liveVideoItemListener = liveVideoItemListener;
        Bundle args = new Bundle();
        args.putSerializable(ARG_LAYOUT, layout);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Items feed the ad-blocking flag and delivery model in initPlayer; a live manager gets the ad
     * flag at once, otherwise it is applied at the next initPlayer.
     */
    public void setItems(Items items) {
        this.items = items;
        if (playerManager != null && items != null) {
            playerManager.setShouldDisableAdvertisement(ItemsExtensionsKt.isAdvertisementBlocked(items));
        }
    }

    /**
     * Nulling the manager makes later pause, stop and destroy calls skip it, and onStart rebuilds
     * it when no Chromecast video is playing.
     */
    public void onVideoFullScreen() {
        if (playerManager != null) {
            playerManager.onContextDestroyed();
            playerManager = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerViewModel.class);

        if (getArguments() != null) {
            layout = (Layout) getArguments().getSerializable(ARG_LAYOUT);
        }
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModelMobileApp.class);

        // Cleared again in onDestroy.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The helper exists only when not already landscape, so rotation to landscape can trigger
        // full screen just from portrait.
        if(!NetworkUtils.INSTANCE.isLandscape()) {
            orientationHelper = new OrientationHelper(requireActivity(), this);
        }
        if (layout != null) {
            // Reset before each fetch so the coming topics emission is handled.
            isTopicsFetched = false;
            viewModel.fetchTopicsForLayout(layout);
        }

        // Restores the parameters saved by onSaveInstanceState; a fresh start uses the library
        // defaults.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getActivity()).build();
        }
    }

    /**
     * The parameters are copied from the live track selector into the field and written to the
     * Bundle, so they can be restored from savedInstanceState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Refreshed first so the Bundle holds the selector's current choices rather than the
        // values from onCreate.
        updateTrackSelectorParameters();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
    }

    /**
     * Keeps the previous value when there is no manager or no track selector, for example after
     * onStop has released the manager.
     */
    private void updateTrackSelectorParameters() {
        if (playerManager != null) {
            DefaultTrackSelector trackSelector = playerManager.getTrackSelector();
            if (trackSelector != null) {
                trackSelectorParameters = trackSelector.getParameters();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exo_player, container, false);
        playerLayout = rootView.findViewById(R.id.player_layout);

        // onStart runs after this, so on first show it finds this manager and only calls
        // onContextStart on it.
        initPlayer(0);

        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        addObservers();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The Chromecast handler is installed only when Google Play services are available and the
        // device is not a TV.
        if (NovaPlayApplication.isGooglePlayAvailable(requireContext()) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            ChromecastManager.instance().setHandleScreensInterface(new HandleScreensListener() {
                @Override
                public boolean shouldResume() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Rebuilds the local player from position 0 with the current videoUrl and
                        // asks again for play permission; the method always returns false.
                        initPlayer(0);
                        viewModel.canPlayVideo();
                    }
                    return false;
                }

                @Override
                public String getStreamLink() {
                    return videoUrl;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // If a manager survived, it is restarted and, while casting, only given the layout;
        // without one, a new player is built only when Chromecast is not playing video.
        if (playerManager != null) {
            playerManager.onContextStart();
            if (ChromecastManager.instance().isConnectedAndHasVideo()) {
                playerManager.setPlayerLayout(playerLayout);
            }
        } else {
            if (!ChromecastManager.instance().isConnectedAndHasVideo()) {
                initPlayer(0);
            }
        }

        // Always rechecks permission; the answer reaches the manager through the canPlayVideo
        // observer.
        viewModel.canPlayVideo();
        if(orientationHelper != null) {
            Log.d("orientationHelper" , "orientationHelper != null onstart");
            orientationHelper.start();
        }
    }

    @Override
    public void onPause() {
        if (playerManager != null) {
            playerManager.onContextPaused();
        }

        if(orientationHelper != null) {
            Log.d("orientationHelper" , "orientationHelper stop onPause");
            orientationHelper.stop();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Releasing here means every return from the background goes through the rebuild branch of
        // onStart.
        if (playerManager != null) {
            playerManager.onContextDestroyed();
            playerManager = null;
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (playerManager != null) {
            playerManager.onContextDestroyed();
            playerManager = null;
        }

        if(orientationHelper != null) {
            orientationHelper.clear();
            orientationHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 250 is the request code used by onNavigateFullScreen; the player is rebuilt at the
        // returned source_position (0 when absent), unless Chromecast is playing video.
        if (requestCode == 250 && resultCode == 251 && intent != null) {
            long position = intent.getLongExtra("source_position", 0L);

            if (playerManager != null) {
                playerManager.onContextDestroyed();
            }
            if (!ChromecastManager.instance().isConnectedAndHasVideo()) {
                initPlayer(position);
            }
        }
    }

    @Override
    public void onOrientationChanged(OrientationHelper.OrientationType orientationType) {
        // The helper is stopped so one rotation opens full screen only once; onStart or the
        // canPlayVideo observer starts it again.
        if(orientationType == OrientationHelper.OrientationType.LANDSCAPE) {
            if(orientationHelper != null) {
                orientationHelper.stop();
                onNavigateFullScreen();
            }
        }
    }

    public void setVideoUrlPath(String videoUrlPath) {
        viewModel.getVideoUrl(videoUrlPath);
    }

    @Override
    public void canPlayVideo() {
        viewModel.canPlayVideo();
    }

    @Override
    public void fetchVideoUrl(String url) {
        viewModel.getVideoUrl(url);
    }

    @Override
    public boolean isWifiStreamEnabled() {
        return viewModel.isWifiStreamEnabled();
    }

    @Override
    public void setWifiStreamEnabled(boolean isWifiStreamEnabled) {
        viewModel.setWifiStream(isWifiStreamEnabled);
    }

    @Override
    public void onNavigateBack() {
        // While casting the local player is left alone, so leaving the screen does not stop the
        // cast session.
        if (!ChromecastManager.instance().isConnectedAndHasVideo()) {
            if (playerManager != null) {
                playerManager.getCurrentPlayer().stop(true);
                playerManager.releaseAllPlayerFields();
            }
        }
        requireActivity().onBackPressed();
    }

    @Override
    public void onNavigateFullScreen() {
        // In full screen mode the inline player is released
        if (playerManager != null) {
            // Only the player is released, unlike onNavigateBack, so the manager's other fields
            // stay for when the activity returns its result to onActivityResult.
            if (!ChromecastManager.instance().isConnectedAndHasVideo()) {
                playerManager.releaseOnlyPlayer();
            }
        }
        Intent intent = new Intent(getActivity(), ExoPlayerVODFullScreenActivity.class);
        intent.putExtra("video_type", VideoType.LINEAR);
        intent.putExtra("source_link", videoUrl);
        intent.putExtra("screen_name", screenName);
        // The activity starts linear playback from 0; its result, handled in onActivityResult,
        // carries the position to resume inline.
        intent.putExtra("source_position", 0);
        intent.putExtra("media_delivery_model", PlayerManagerDataModel.MediaDeliveryModel.SVOD);
        startActivityForResult(intent, 250);
    }

    private void initPlayer(long position) {
        // The previous manager is destroyed before the replacement is built, so only one player
        // holds the view.
        if (playerManager != null) {
            playerManager.onContextDestroyed();
        }

        PlayerManagerDataModel.PlayerItemType playerItemType = PlayerManagerDataModel.PlayerItemType.LIVE_STREAM;
        String castLiveStreamString = requireActivity().getString(nova.core.R.string.cast_live_stream_string);
        boolean isAdvertisementBlocked = ItemsExtensionsKt.isAdvertisementBlocked(items);
        PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel = ItemsExtensionsKt.findMediaDeliveryModel(items);
        // Built from videoUrl, items and the position at call time, so a player created before the
        // streams arrive starts without a URL.
        PlayerManagerDataModel playerManagerDataModel = new PlayerManagerDataModel(playerItemType, null, null, videoUrl, castLiveStreamString, null, position, false, false, isAdvertisementBlocked, new HashMap<>(), mediaDeliveryModel);

        playerManager = new PlayerManagerMobileApp(requireActivity(), rootView, this, trackSelectorParameters, playerManagerDataModel);

    }

    private void addObservers() {

        viewModel.getTopics().observe(getViewLifecycleOwner(), this::onTopicsFetched);

        // The permission result is forwarded only when a manager exists, and only then is the
        // orientation helper restarted.
        viewModel.getCanPlayVideo().observe(getViewLifecycleOwner(), canPlay -> {
            if (playerManager != null) {
                playerManager.onVideoPermissionsCheck(canPlay);
                if(orientationHelper != null) {
                    orientationHelper.start();
                }
            }
        });

        // The URL is stored even when no manager exists, so the next initPlayer picks it up;
        // canPlayVideo is asked again so playback can begin with the new links.
        viewModel.getStreamsResponse().observe(getViewLifecycleOwner(), streams -> {
            Map streamLinks = PlayerManagerStreamHandler.createPlayerStreamLinks(streams);
            videoUrl = PlayerManagerStreamHandler.getLiveStreamLinkVideoUrl(streamLinks);
            if (playerManager != null) {
                Log.d("Player", "EXOOOOO streamLinks size = " +streamLinks.size());
                playerManager.setVideoUrl(videoUrl);
                playerManager.setVideoStreamLinks(streamLinks);
            }
            viewModel.canPlayVideo();
        });

        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
    }

    /**
     * Uses only the first topic and its first item; for topics [A, B] where A holds items [x, y],
     * x goes to the listener and x's streams href is fetched.
     */
    private void onTopicsFetched(List<TopicResponse> topics) {

        if (isTopicsFetched) {
            return;
        }

        // Set before the null and empty checks, so an empty emission is also consumed and a later
        // one in the same lifecycle is ignored.
        isTopicsFetched = true;

        if (topics == null || topics.isEmpty()) {
            LogUtils.logE(TAG, "TopicResponses List is null or empty.");
            return;
        }

        TopicResponse topicResponse = topics.get(0);

        Items[] items = topicResponse.getItems();

        if (items.length > 0) {
            Items firstItem = items[0];

            if (liveVideoItemListener != null) {
                liveVideoItemListener.onLiveVideoItemFetched(firstItem);
            }

            TopicLinks topicLinks = firstItem.getTopicLinks();
            // Without a streams href no URL request is made, so videoUrl stays unset.
            if (topicLinks.getStreams() != null && topicLinks.getStreams().getHref() != null) {
                setVideoUrlPath(topicLinks.getStreams().getHref());
            } else {
                LogUtils.logE(TAG, "No Video Url.");
            }
        } else {
            LogUtils.logE(TAG, "No Items in first Topic.");
        }
    }
}
