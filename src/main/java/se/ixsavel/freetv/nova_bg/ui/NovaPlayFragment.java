/*
 * Abstract base fragment that gives subclasses shared helpers for playback, bookmarks, follows,
 * the more-menu popup, errors and a support email. onCreate injects the dependencies and gets the
 * activity-scoped view models, and onViewCreated sets up the nav controller and click handler, so
 * helpers that use them must run after those callbacks. Each playFullScreenVideo overload flattens
 * a different content model into one set of plain fields and hands them to doAdBlockerCheck. On
 * success, openFullscreenVideoIntent puts them into intent extras, adds a resume position, logs
 * the click to both trackers and starts the player. Bookmark and follow helpers write through
 * ScreensViewModel, then show a snackbar whose action reverses the change.
 */
package se.ixsavel.freetv.nova_bg.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.rallerex.app.auth.RallerexAuth;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import javax.inject.Inject;

import nova.core.R;
import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.Labels;
import nova.core.api.response.tv_show.Episode;
import nova.core.common.ScreenNumberProvider;
import nova.core.data.VideoType;
import nova.core.data.model.CollectionPageListItem;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.di.ViewModelFactory;
import nova.core.extensions.CollectionPageListItemExtensionsKt;
import nova.core.extensions.EpisodeExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;
import nova.core.utils.AccountHandler;
import nova.core.utils.PlayerManagerDataModel;

import org.threeten.bp.Duration;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastController;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.ui.player.ExoPlayerVODFullScreenActivity;
import se.ixsavel.freetv.nova_bg.utils.DeviceInfoProvider;
import se.ixsavel.freetv.nova_bg.utils.GeneralDialog;
import se.ixsavel.freetv.nova_bg.viewmodel.MainViewModelMobileApp;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;

/**
 * Subclasses inherit the injected services and must let onCreate and onViewCreated run through
 * super before using the view models, navController or itemsClickHandler.
 */
public abstract class NovaPlayFragment extends Fragment {

    /**
     * Created in onViewCreated with the current nav controller and released in onDestroy, so it is
     * null before the view first exists.
     */
    protected ItemsClickHandler itemsClickHandler;
    @Inject
    protected ViewModelFactory viewModelFactory;
    @Inject
    protected ShareManager shareManager;
    @Inject
    protected MorePopupManager morePopupManager;
    /**
     * Scoped to the host activity with the default factory, so it is shared with other fragments
     * of that activity.
     */
    protected MainViewModelMobileApp mainViewModel;
    protected ChromecastController chromecastController;
    @Inject
    protected FollowRepository followRepository;
    @Inject
    protected FireBaseTracker eventTracker;
    @Inject
    protected FollowTrackingFacade followTrackingFacade;
    @Inject
    protected WatchListTrackingFacade watchListTrackingFacade;
    @Inject
    protected ScreenNumberProvider screenNumberProvider;
    @Inject
    protected GemiusTracker gemiusTracker;
    @Inject
    protected AdBlockerManager adBlockerManager;
    /**
     * Set only in onViewCreated, which is why displayLogin and the subscribe dialog action check
     * it for null.
     */
    protected NavController navController;
    @Inject
    protected DisplayErrorManager displayErrorManager;
    /**
     * Activity-scoped view model built with the injected factory; it holds playback positions and
     * performs the bookmark and follow writes.
     */
    protected ScreensViewModel screensViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so viewModelFactory is already set when the ScreensViewModel
        // provider below needs it.
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        // requireActivity scopes both view models to the host activity, so they outlive this
        // fragment and can be shared.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModelMobileApp.class);
        screensViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ScreensViewModel.class);
        chromecastController = ChromecastController.instance();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up again on each view creation, so a recreated view gets a new ItemsClickHandler
        // bound to it.
        navController = NavHostFragment.findNavController(this);
        itemsClickHandler = new ItemsClickHandler(navController);
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed without its view ever having been created.
        if (itemsClickHandler != null) {
            itemsClickHandler.destroy();
        }
        // Clears the ad-blocker manager's pending disposables before the fragment goes away.
        adBlockerManager.clearDisposables();
        super.onDestroy();
    }

    protected void showKeyboard(Context context) {
        // Any failure, such as a missing input service, is swallowed, so the keyboard simply does
        // not appear.
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when it is hidden, but if it is already visible
            // this call hides it.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ignored) { }
    }
    /**
     * Every playFullScreenVideo overload ends here. The anonymous listener captures all
     * parameters, so a retry can run the check again with the same arguments.
     */
    protected void doAdBlockerCheck(String videoId, String videoUrl, String videoTitle,
                                    int seasonNumber, int episodeNumber, String screenName,
                                    String videoImageUrl, String topicLink, String videoLabel,
                                    String duration, String mPlayerViewData, String availableTo,
                                    boolean isContentDetailEmpty,
                                    PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel) {
        // The listener decides the outcome: an error opens a retry/subscribe dialog, success opens
        // the player, and loading does nothing.
        adBlockerManager.doAdBlockerCheck(new AdBlockerManager.Listener() {
            @Override
            public void onAdBlockCheckError(Throwable exception) {
                new GeneralDialog(requireActivity(),
                        getString(R.string.ad_blocker_dialog_message),
                        getString(R.string.ad_blocker_dialog_retry),
                        getString(R.string.ad_blocker_dialog_subscribe),
                        getString(R.string.ad_blocker_dialog_title), new GeneralDialog.GeneralDialogClickListener() {
                    @Override
                    public void button1OnClick() {
                        // Retry calls this method again with the captured arguments, so each
                        // failed check can open another dialog until one succeeds or the user
                        // leaves.
                        doAdBlockerCheck(videoId, videoUrl, videoTitle, seasonNumber,
                                episodeNumber, screenName, videoImageUrl, topicLink,
                                videoLabel, duration, mPlayerViewData,availableTo,
                                isContentDetailEmpty, mediaDeliveryModel);
                    }

                    @Override
                    public void button2OnClick() {
                        if (navController != null)
                            navController.navigate(se.ixsavel.freetv.nova_bg.R.id.subscriptionsFragment);
                    }
                }, true);
            }

            @Override
            public void onAdBlockCheckLoading() {

            }

            @Override
            public void onAdBlockCheckSuccess() {
                // Success launches the player with exactly the arguments that were given to the
                // check.
                openFullscreenVideoIntent(videoId, videoUrl, videoTitle, seasonNumber,
                        episodeNumber,screenName, videoImageUrl, topicLink, videoLabel,
                        duration, mPlayerViewData, availableTo, isContentDetailEmpty,
                        mediaDeliveryModel);
            }
        });
    }
    /**
     * The screen name passed on is the item's category, else the stored "category" preference,
     * else an empty string.
     */
    protected void playFullScreenVideo(Items currentItem, String mainCategoryName) {
        // The id of a nested collection item takes priority, and that id is later used for the
        // intent and for the playback-position lookup.
        String id = currentItem.getCollectionItem() != null ? currentItem.getCollectionItem().getId() : currentItem.getId();
        String videoUrl = ItemsExtensionsKt.findVideoUrl(currentItem);
        String videoTitle = currentItem.getTitle();
        int seasonNumber = ItemsExtensionsKt.findSeasonNumber(currentItem);
        int episodeNumber = ItemsExtensionsKt.findEpisodeNumber(currentItem);
        // Topic links and their image and self entries are read without a fallback, so they must
        // be non-null here.
        String videoImageUrl = currentItem.getTopicLinks().getImage().getHref();
        String topicLink = currentItem.getTopicLinks().getSelf().getHref();
        String videoLabel = "";
        // Labels may be plain strings or Labels objects; only the first entry is read, and any
        // other type leaves the label empty. For example, ["New"] gives "New", and a Labels with
        // title "Live" gives "Live".
        if (currentItem.getLabels() != null && currentItem.getLabels().length > 0) {
            if (currentItem.getLabels()[0] instanceof String) {
                videoLabel = (String) currentItem.getLabels()[0];
            } else if (currentItem.getLabels()[0] instanceof Labels) {
                videoLabel = ((Labels) currentItem.getLabels()[0]).getTitle();
            }
        }
        // Missing content details set the flag and leave an empty duration, which later makes
        // openFullscreenVideoIntent start from position 0.
        boolean isContentDetailEmpty = currentItem.getContentDetails() == null;
        String duration = currentItem.getContentDetails() != null ?
                currentItem.getContentDetails().getDuration() : "";
        // Only the first tag is forwarded, and it becomes the "tag" extra.
        String tag = (currentItem.getTags() != null && currentItem.getTags().length > 0)
                ? currentItem.getTags()[0]
                : "";
        String availableTo = currentItem.getAvailableTo();
        PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel = ItemsExtensionsKt.findMediaDeliveryModel(currentItem);

        // Category names are read from the private preferences file named "KEY", the same file
        // openFullscreenVideoIntent reads.
        SharedPreferences sharedPref = getContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);

        String categoryName = sharedPref.getString("category", null);
        String parentCategoryName = sharedPref.getString("generic_category", null);

        // Example: an empty item category with a stored "Drama" passes "Drama"; with nothing
        // stored it passes "".
        doAdBlockerCheck(id, videoUrl, videoTitle, seasonNumber, episodeNumber,
                !TextUtils.isEmpty(currentItem.getCategory()) ? currentItem.getCategory()
                : categoryName != null ? categoryName : "", videoImageUrl,
                topicLink, videoLabel, duration, tag, availableTo, isContentDetailEmpty,
                mediaDeliveryModel);
    }

    /**
     * Rebuilds the playback arguments from a saved watch-history row; the delivery model is fixed
     * to SVOD rather than derived from the item.
     */
    protected void playFullScreenVideo(WatchHistoryVideo currentItem, String mainCategoryName) {
        // String concatenation turns the numeric id into the string key used for the intent and
        // the playback lookup.
        String id = currentItem.getId() + "";
        String videoUrl = currentItem.getVideoUrl();
        String videoTitle = currentItem.getTitle();
        int seasonNumber = currentItem.getSeasonNumber();
        int episodeNumber = currentItem.getEpisodNumber();
        String videoImageUrl = currentItem.getImageUrl();
        String topicLink = currentItem.getTopicLink();
        String videoLabel = currentItem.getLabel();
        String duration = currentItem.getDuration();
        String tag = currentItem.getTag();
        String availableTo = currentItem.getAvailableTo();
        boolean isContentDetailEmpty = currentItem.getIsContentDetailEmpty();

        PlayerManagerDataModel.MediaDeliveryModel pdm = PlayerManagerDataModel.MediaDeliveryModel.SVOD;

        String categoryName = "";
        SharedPreferences sharedPref = null;

        // Opens the preferences from the fragment context, falling back to the activity when there
        // is none.
        if (getContext() != null) {
            sharedPref = getContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        } else if (getActivity() != null) {
            sharedPref = getActivity().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        } else if (requireActivity().getApplicationContext() != null) {
            sharedPref = getActivity().getApplicationContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        }

        if (sharedPref != null) {
            // A missing stored value makes categoryName null, which can become the screen name;
            // openFullscreenVideoIntent then turns a null screen name into "".
            categoryName = sharedPref.getString("category", null);
            String parentCategoryName = sharedPref.getString("generic_category", null);
        }

        doAdBlockerCheck(id, videoUrl, videoTitle, seasonNumber, episodeNumber,
                !TextUtils.isEmpty(currentItem.getCategory()) ? currentItem.getCategory()
                : categoryName, videoImageUrl, topicLink,videoLabel, duration, tag,
                availableTo, isContentDetailEmpty, pdm);
    }

    /**
     * Episodes carry no category, tag or availability, so those are passed as empty strings and
     * content details are always reported as empty.
     */
    protected void playFullScreenVideo(Episode currentItem) {
        final String id = currentItem.getId();
        // The stream and self links are read without null checks; only the image link falls back
        // to "".
        final String videoUrl = currentItem.getLinks().getStreams().getHref();
        final String videoTitle = currentItem.getTitle();
        final int seasonNumber = currentItem.getSeasonNumber();
        final int episodeNumber = currentItem.getNumber();
        final String screenName = "";
        final String videoImageUrl = currentItem.getLinks().getImage() != null ?
                currentItem.getLinks().getImage().getHref() : "";
        final String topicLink = currentItem.getLinks().getSelf().getHref();

        PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel = EpisodeExtensionsKt.findMediaDeliveryModel(currentItem);

        String videoLabel = "";
        if (currentItem.getLabels() != null && currentItem.getLabels().length > 0) {
            if (currentItem.getLabels()[0] instanceof String) {
                videoLabel = (String) currentItem.getLabels()[0];
            } else if (currentItem.getLabels()[0] instanceof Labels) {
                videoLabel = ((Labels) currentItem.getLabels()[0]).getTitle();
            }
        }
        // Duration comes straight from the episode, so a non-empty value lets a stored playback
        // position be resumed.
        doAdBlockerCheck(id, videoUrl, videoTitle, seasonNumber, episodeNumber,
                screenName, videoImageUrl, topicLink, videoLabel, currentItem.getDuration(),
                "", "", true, mediaDeliveryModel);
    }

    /**
     * A null item is ignored without notice; unlike the other overloads, mainCategoryName becomes
     * the screen name here.
     */
    protected void playFullScreenVideo(CollectionPageListItem collectionPageListItem, String mainCategoryName) {
        if (collectionPageListItem != null) {
            final String id = collectionPageListItem.getId();
            final String videoUrl = collectionPageListItem.getVideoUrl();
            final String videoTitle = collectionPageListItem.getTitle();
            final int seasonNumber = collectionPageListItem.getSeasonNumber();
            final int episodeNumber = collectionPageListItem.getEpisodeNumber();
            final String screenName = mainCategoryName;
            final String videoImageUrl = collectionPageListItem.getImage();
            // Collection list items have no topic link, tag or availability, and their content
            // details are treated as empty.
            final String topicLink = "";
            final String videoLabel = collectionPageListItem.getLabel();
            final String duration = collectionPageListItem.getDuration();
            final String mPlayerViewData = "";
            final String availableTo = "";
            final boolean isContentDetailEmpty = true;

            PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel = CollectionPageListItemExtensionsKt.findMediaDeliveryModel(collectionPageListItem);

            doAdBlockerCheck(id, videoUrl, videoTitle, seasonNumber, episodeNumber,
                    screenName, videoImageUrl, topicLink, videoLabel, duration, mPlayerViewData,
                    availableTo,  isContentDetailEmpty, mediaDeliveryModel);
        }
    }

    /**
     * Packs each playback field into extras for the fullscreen activity, adds login and
     * subscription state, works out a resume position, logs the click to both trackers, then
     * starts the activity for a result.
     */
    private void openFullscreenVideoIntent(String videoId, String videoUrl, String videoTitle,
                                           int seasonNumber, int episodeNumber, String screenName,
                                           String videoImageUrl, String topicLink,
                                           String videoLabel, String duration, String tag,
                                           String availableTo, boolean isContentDetailEmpty,
                                           PlayerManagerDataModel.MediaDeliveryModel mediaDeliveryModel) {
        Intent fullscreenVideoIntent = new Intent(getActivity(), ExoPlayerVODFullScreenActivity.class);
        // A null screen name is turned into "" so neither the extra nor the tracker calls receive
        // null from it.
        if (screenName == null) screenName = "";
        fullscreenVideoIntent.putExtra("video_type", VideoType.VIDEO);
        fullscreenVideoIntent.putExtra("video_id", videoId);
        fullscreenVideoIntent.putExtra("source_link", videoUrl);
        fullscreenVideoIntent.putExtra("video_title", videoTitle);
        fullscreenVideoIntent.putExtra("season_number", seasonNumber);
        fullscreenVideoIntent.putExtra("episode_number", episodeNumber);
        fullscreenVideoIntent.putExtra("screen_name", screenName);
        fullscreenVideoIntent.putExtra("video_image_url", videoImageUrl);
        fullscreenVideoIntent.putExtra("topic_link", topicLink);
        fullscreenVideoIntent.putExtra("video_label", videoLabel);
        fullscreenVideoIntent.putExtra("duration", duration);
        fullscreenVideoIntent.putExtra("tag", tag);
        fullscreenVideoIntent.putExtra("available_to", availableTo);
        fullscreenVideoIntent.putExtra("is_content_detail_empty", isContentDetailEmpty);
        fullscreenVideoIntent.putExtra("is_user_logged_in", mainViewModel.getUserAccountHandler().isLoggedIn);
        // Subscription state from the shared AccountHandler instance sets whether the player
        // disables ads.
        fullscreenVideoIntent.putExtra("disabled_advertisement", AccountHandler.Companion.getInstance().isSubscribed());
        fullscreenVideoIntent.putExtra("media_delivery_model", mediaDeliveryModel);
        // The resume position comes from the playback map keyed by video id. It is used only when
        // there is an entry and a non-empty duration. The start position is parsed as an ISO-8601
        // duration, so "PT1M30S" gives 90000 ms; otherwise playback starts at 0.
        HashMap<String, Playback> playbacksData = screensViewModel.getPlaybacksData().getValue();
        Playback playback = playbacksData.get(videoId);
        if (playback != null && !TextUtils.isEmpty(duration))
            fullscreenVideoIntent.putExtra("source_position",
                    Duration.parse(playback.getStartPosition()).toMillis());
        else
            fullscreenVideoIntent.putExtra("source_position", 0L);
        String parentCategoryName = getContext().getSharedPreferences("KEY", Context.MODE_PRIVATE)
                .getString("generic_category", null);
        // Example: title "Show", season 2, episode 5 and id "42" give "Video - Show; Season - 2;
        // Episode - 5; ID - 42".
        String trackAction = "Video - " + videoTitle + "; " +
                "Season - " + seasonNumber + "; " +
                "Episode - " + episodeNumber + ";" +
                " ID - " + videoId;
        // Both trackers receive the same parent category, screen name and action before the player
        // starts.
        eventTracker.clickScreen(parentCategoryName, screenName, trackAction);
        gemiusTracker.clickScreen(parentCategoryName, screenName, trackAction);
        startActivityForResult(fullscreenVideoIntent, 250);
    }

    protected void showError(String errorMessage) {
        displayErrorManager.showError(requireContext(), errorMessage);
    }

    /**
     * An ACTION_SEND intent with a mailto: selector limits the chooser to email apps while keeping
     * the recipient and body extras.
     */
    protected void sendEmail() {
        Intent intentSpec = new Intent(Intent.ACTION_SENDTO);
        intentSpec.setData(Uri.parse("mailto:"));

        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{getString(R.string.nova_contact_form_email)});
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getEmailBody());
        intent.setSelector(intentSpec);

        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * The show id and name are worked out once and captured by the follow listeners, so the undo
     * actions act on the same show.
     */
    protected void handleMoreMenuItemClick(Items currentItem, View anchor, MorePopupMenu.Option[] popupOptions,
                                           MorePopupMenu.PlayVideoListener onPlayVideoClick,
                                           MorePopupMenu.ShareListener onShareClick) {
        final Long itemTvShowId = MorePopupManager.getItemTvShowId(currentItem);
        final String itemTvShowName = MorePopupManager.getItemTvShowName(currentItem);
        // Posting to the anchor delays the popup until the current event has been handled; the
        // bookmark and follow flags are read when that runnable runs, not at call time.
        anchor.post(() -> morePopupManager.showPopup(requireActivity(), anchor,
                this::displayLogin, onPlayVideoClick, onShareClick, new MorePopupMenu.PlayLaterListener(
                ) {
                    @Override
                    public void onAddToWatchLaterPopupMenuClick() {
                        // Each add or remove makes the change first, then shows a snackbar whose
                        // action makes the opposite change as an undo.
                        storeBookmark(currentItem);
                        addBookmarkUi(v -> clearStoredBookmark(currentItem));
                    }

                    @Override
                    public void onRemoveFromWatchLaterPopupMenuClick() {
                        clearStoredBookmark(currentItem);
                        deleteBookmarkUi(v -> storeBookmark(currentItem));
                    }
                },
                new MorePopupMenu.FollowListener() {
                    @Override
                    public void onAddToFollowPopupMenuClick() {
                        storeFollowItem(itemTvShowId, itemTvShowName);
                        addFollowUi(v -> clearStoredFollowItem(itemTvShowId));
                    }

                    @Override
                    public void onRemoveFromFollowPopupMenuClick() {
                        clearStoredFollowItem(itemTvShowId);
                        deleteFollowUi(v -> storeFollowItem(itemTvShowId, itemTvShowName));
                    }
                },
                mainViewModel.isAddedToBookmarks(currentItem),
                followRepository.isAddedToFollow(itemTvShowId),
                mainViewModel.getUserAccountHandler(),
                popupOptions
        ));
    }

    /**
     * Fills the email_body resource format with, in order: app version, feature version, player
     * version, model, manufacturer, OS text, operator, region and client id.
     */
    private String getEmailBody() {
        String appVersion = String.valueOf(5070);
        String featureVersionName = "13.7.0";
        String playerVersionName = getString(se.ixsavel.freetv.nova_bg.R.string.player_version);
        String phoneModel = Build.MODEL; // device model
        String manufacturer = Build.MANUFACTURER; // device brand
        String androidOSVersion = getString(R.string.android, Build.VERSION.RELEASE);
        String networkOperator = DeviceInfoProvider.getOperatorName(requireContext());
        String region = DeviceInfoProvider.getUserCountry(requireContext());
        String vipId = RallerexAuth.getInstance().getClientId();

        return getString(R.string.email_body, appVersion, featureVersionName, playerVersionName,
                phoneModel, manufacturer, androidOSVersion, networkOperator, region, vipId);
    }

    /**
     * The four snackbar helpers share one shape: a long snackbar on requireView with an undo
     * action. requireView throws when there is no view, so call them only while the view exists.
     */
    protected void deleteBookmarkUi(View.OnClickListener onClickListener) {
        Snackbar
                .make(
                        requireView(),
                        R.string.removed_to_watch_later_message,
                        Snackbar.LENGTH_LONG
                )
                .setAction(R.string.cancel_watch_later, onClickListener)
                .show();
    }

    protected void addBookmarkUi(View.OnClickListener onClickListener) {
        Snackbar
                .make(
                        requireView(),
                        R.string.added_to_watch_later_message,
                        Snackbar.LENGTH_LONG
                )
                .setAction(R.string.cancel_watch_later, onClickListener)
                .show();
    }

    protected void deleteFollowUi(View.OnClickListener onClickListener) {
        Snackbar
                .make(
                        requireView(),
                        R.string.removed_from_follow_message,
                        Snackbar.LENGTH_LONG
                )
                .setAction(R.string.cancel_follow, onClickListener)
                .show();
    }

    protected void addFollowUi(View.OnClickListener onClickListener) {
        Snackbar
                .make(
                        requireView(),
                        R.string.added_to_follow_message,
                        Snackbar.LENGTH_LONG
                )
                .setAction(R.string.cancel_follow, onClickListener)
                .show();
    }

    /**
     * Asks the shared view model to load follows through the injected repository; any result
     * reaches callers through the view model, not a return value.
     */
    protected void fetchAllFollows() {
        screensViewModel.getAllFollows(followRepository);
    }

    /**
     * Only adding a bookmark is tracked; clearStoredBookmark does no tracking.
     */
    protected void storeBookmark(Items currentItem) {
        screensViewModel.addBookmark(currentItem);
        watchListTrackingFacade.trackAddInWatchList(currentItem);
    }

    protected void clearStoredBookmark(Items currentItem) {
        screensViewModel.deleteBookmark(currentItem);
    }

    /**
     * The repository write uses the show id, while follow tracking gets the show name.
     */
    protected void storeFollowItem(Long tvShowId, String itemTvShowName) {
        screensViewModel.addFollow(tvShowId, followRepository);
        followTrackingFacade.trackFollowItem(itemTvShowName);
    }

    protected void clearStoredFollowItem(Long tvShowId) {
        screensViewModel.deleteFollow(tvShowId, followRepository);
    }

    /**
     * Public so it can serve as the popup's login callback; it does nothing until onViewCreated
     * has set navController.
     */
    public void displayLogin() {
        if (navController != null)
            navController.navigate(se.ixsavel.freetv.nova_bg.R.id.nav_login);
    }
}
