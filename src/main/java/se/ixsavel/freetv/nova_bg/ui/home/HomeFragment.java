/*
 * Builds the home screen as a vertical stack of child fragments: one per layout in the screen
 * response from the activity-scoped ScreensViewModel, then a watch-history row and a subscriptions
 * block. onCreate injects dependencies, watches the local watch-history store (pruning entries
 * older than 30 days) and requests the home screen. onViewCreated subscribes addScreen and the
 * error, progress, subscriptions, bookmark and login observers. addScreen rebuilds the container,
 * reusing tagged fragments from the activity's fragment manager after the first load, and then
 * requests subscriptions for showSubscriptions. layoutsCount and layoutsLoaded are shared with
 * onItemsFetched to drive the spinner, and a login flip re-requests the screen.
 */
package se.ixsavel.freetv.nova_bg.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rallerex.app.network.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import nova.core.analytics.facades.HomeTrackingFacade;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.subscriptions.Subscriptions;
import nova.core.api.response.topic.Items;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.extensions.LayoutExtensionsKt;
import nova.core.home.HomeAVodManager;
import nova.core.utils.AccountHandler;
import nova.core.utils.LogUtils;
import nova.core.utils.extensions.NavControllerExtensionsKt;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.chromecast.CastListener;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastController;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastManager;
import se.ixsavel.freetv.nova_bg.chromecast.HandleScreensListener;
import se.ixsavel.freetv.nova_bg.ui.ItemsClickHandler;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.ui.subscriptions.SubscriptionsFragment;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.utils.WatchHistoryListener;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;

public class HomeFragment extends NovaPlayFragment
        implements ItemsListener, WatchHistoryListener, CastListener, MoreMenuListener, ItemsClickHandler.FullScreenVideoPlayListener {

    /**
     * Decides for each layout whether its AVOD section is shown; set by injection in onCreate.
     */
    @Inject
    protected HomeAVodManager homeAVodManager;
    private LinearLayout containerLayout;
    private ProgressBar progressBar;
    /**
     * Number of layouts expected to report through onItemsFetched; taken from the response length
     * and lowered by one for each layout of unknown type.
     */
    private int layoutsCount;
    /**
     * Reset to zero by each addScreen run, so counting restarts with every rebuilt screen.
     */
    private int layoutsLoaded;

    /**
     * False until addScreen first finishes with at least one layout; while false, tagged fragments
     * left in the fragment manager are ignored and fresh instances are created.
     */
    private boolean isLayoutsLoaded;
    /**
     * Login state read at construction; handleUserStateChange compares against it so the screen is
     * re-requested only when the state really changes.
     */
    private boolean isLoggedIn = AccountHandler.Companion.getInstance().isLoggedIn;
    /**
     * Latest list from the repository observer; null until its first emission, in which case
     * addScreen adds no history row.
     */
    private List<WatchHistoryVideo> watchHistoryVideos;
    @Inject
    public WatchHistoryVideosRepository productRepository;
    /**
     * Lets onResume re-check account data only when coming back from a pause, not on the first
     * resume.
     */
    private boolean wasPaused = false;
    @Inject
    protected HomeTrackingFacade trackingFacade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so productRepository, homeAVodManager and trackingFacade are set
        // before anything below reads them.
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        productRepository
                .findAll()
                .observe(this, videos -> {
                    deleteUnneededVideosFromWatchHistory(videos);
                    watchHistoryVideos = videos;
                });

        // Scoped to the activity, so this view model and its LiveData are shared with other
        // fragments of that activity and outlive this fragment's view.
        screensViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ScreensViewModel.class);


        // The home screen is requested here; its result is only consumed by the observers
        // registered in onViewCreated.
        screensViewModel.getScreen(screenNumberProvider.getMobileHomeScreenId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // addScreen and showSubscriptions append their frames here, in order.
        containerLayout = view.findViewById(R.id.home_container);
        progressBar = view.findViewById(R.id.progress);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume; after a pause, account data is re-checked, and any login change
        // reaches handleUserStateChange.
        if(wasPaused) {
            mainViewModel.checkAccountDataForChanges();
            wasPaused = false;
        }

        // Cast setup runs only with Play services available and not on TV; this listener offers no
        // stream link and never resumes, so the home screen hands nothing to the cast session.
        if (NovaPlayApplication.isGooglePlayAvailable(requireContext()) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            ChromecastManager.instance().setHandleScreensInterface(new HandleScreensListener() {
                @Override
                public String getStreamLink() {
                    return null;
                }

                @Override
                public boolean shouldResume() {
                    return false;
                }
            });
        }
        // Re-registered on every resume so cast events reach this fragment while it is in front.
        chromecastController.setEventsListener(this);


        // Prefers the fragment's context and falls back to the activity's; when neither yields
        // preferences, both the write and the tracking call are skipped.
        SharedPreferences sp = null;
        if(getContext() != null){
            sp = getContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);

        } else if (getActivity() != null) {
            sp = getActivity().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        } else if(getActivity().getApplicationContext() != null){
            sp = getActivity().getApplicationContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        }

        if(sp != null){
            SharedPreferences.Editor edit = sp.edit();

            edit.putString("generic_category", "Home");
            // commit writes synchronously, so the stored category is "Home" before the screen is
            // tracked.
            edit.commit();

            trackingFacade.trackHomeScreen("Home");
        }
    }

    @Override
    public void onPause() {
        wasPaused = true;
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        // Same platform check as in onResume; without it no cast button is added to the menu.
        if (NovaPlayApplication.isGooglePlayAvailable(requireContext()) && !NetworkUtils.INSTANCE.isAndroidTv()) {
            setupCastMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The media route item exists only when setupCastMenu ran, so on TV or without Play
        // services this block is skipped.
        MenuItem item = menu.findItem(R.id.media_route_menu_item);
        if (item != null) {
            item.setVisible(true);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Returning false leaves the click to the default handling of the cast button.
                    return false;
                }
            });
            if (NovaPlayApplication.isGooglePlayAvailable(requireContext()) && !NetworkUtils.INSTANCE.isAndroidTv()) {
                ChromecastController.instance().showIntroductoryOverlay();
            }
        }
    }

    protected void setupCastMenu(Menu menu, MenuInflater inflater) {
        chromecastController.inflateExpandedMenu(menu, inflater);
        chromecastController.setupCastButton(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // navController may be null; the search tap is then ignored rather than crashing.
            if (navController != null) {
                NavControllerExtensionsKt.safeNavigate(
                        navController,
                        HomeFragmentDirections.actionNavHomeToSearchFragment()
                );
            }
        }

        // Called for every item, including search, so default handling still applies.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the container from scratch on every screen emission. Example: layouts
     * HORIZONTAL_LIST, an unknown type and MOSAIC give layoutsCount 3, then 2; frames with ids 1
     * and 3 are attached under tags "HorizontalListFragment 0" and "MosaicFragment 2".
     */
    private void addScreen(ScreensResponse screen) {
        clearAllViews();
        if (screen.getLayouts().length > 0) {
            layoutsCount = screen.getLayouts().length;
            setProgress(true);
            layoutsLoaded = 0;
            // Becomes true after the first AVOD layout and stays true, so the AVOD decision for a
            // layout depends on whether an AVOD layout came earlier in the list.
            boolean hasBeenActive = false;
            boolean isSubscribed = AccountHandler.Companion.getInstance().isSubscribed();

            for (int i = 0; i < screen.getLayouts().length; i++) {
                Layout layout = screen.getLayouts()[i];
                Layout.Type type = LayoutExtensionsKt.getTypeOrUnknown(layout);

                Fragment fragment = null;
                String transactionTag = "";


                // A frame is created for every layout, but it is attached only when a fragment was
                // chosen for it.
                FrameLayout mLayout = new FrameLayout(requireContext());

                boolean avod = homeAVodManager.shouldDisplayAVodSection(isSubscribed, LayoutExtensionsKt.isAVOD(layout), hasBeenActive);


                // Ids start at 1 and follow the layout position, so each frame has its own id for
                // the fragment transaction below.
                mLayout.setId(i + 1);
                switch (type) {
                    case HORIZONTAL_LIST:
                        transactionTag = "HorizontalListFragment " + i;
                        // An existing fragment under this position tag is reused, and refreshed
                        // with update(), only after a previous load completed; otherwise a new
                        // instance is built from the layout.
                        if (requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag) != null && isLayoutsLoaded) {
                            fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag);
                            if (fragment instanceof HorizontalListFragment) {
                                ((HorizontalListFragment) fragment).update();
                            }
                        } else {
                            fragment = HorizontalListFragment.newInstance(layout, this, this, avod);
                        }
                        break;
                    case HORIZONTAL_GROUP:
                        transactionTag = "CollectionFragment " + i;
                        if (requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag) != null && isLayoutsLoaded) {
                            fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag);
                            if (fragment instanceof CollectionFragment) {
                                ((CollectionFragment) fragment).update();
                            }
                        } else {
                            fragment = CollectionFragment.newInstance(layout, this, this, avod);
                        }

                        break;
                    case MOSAIC:
                        transactionTag = "MosaicFragment " + i;
                        if (requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag) != null && isLayoutsLoaded) {
                            fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag);
                            if (fragment instanceof MosaicFragment) {
                                ((MosaicFragment) fragment).update();
                            }
                        } else {
                            // Unlike the other two types, mosaic rows receive no AVOD flag.
                            fragment = MosaicFragment.newInstance(layout, this, this);
                        }
                        break;
                    default:
                        // Unknown types add no view, so they must not be awaited in
                        // onItemsFetched.
                        layoutsCount--;
                        break;
                }
                if (fragment != null) {

                    // A reused fragment that still has a view is moved here directly. It must
                    // first be detached from its old parent, because a view can have only one
                    // parent and addView would throw otherwise.
                    if (fragment.isAdded() && fragment.getView() != null) {
                        ViewGroup parentView = (ViewGroup) fragment.getView().getParent();
                        if (parentView != null) {
                            parentView.removeView(fragment.getView());
                        }
                        containerLayout.addView(fragment.getView());
                    } else {
                        // The commit runs later, so the frame is added to the container right away
                        // so that it is in the hierarchy when the transaction executes.
                        requireActivity().getSupportFragmentManager().beginTransaction().add(mLayout.getId(), fragment, transactionTag).commit();
                        containerLayout.addView(mLayout);

                    }
                }

                if (!hasBeenActive) {
                    hasBeenActive = LayoutExtensionsKt.isAVOD(layout);
                }
            }

            // The history row appears only with five or more videos; with four or fewer, or before
            // the repository first emits, it is left out.
            if (watchHistoryVideos != null && watchHistoryVideos.size() >= 5) {
                FrameLayout historyLayout = new FrameLayout(requireContext());
                // One above the last layout frame id: with 4 layouts, frames 1 to 4 are used and
                // history takes 5.
                historyLayout.setId(screen.getLayouts().length + 1);
                LogUtils.logD("Home", "Adding Layouts -> Adding Horizontal List.");
                String transactionTag = "HorizontalListWatchHistoryFragment Watchlist";
                Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag);

                // Unlike the layout rows, an existing history fragment gets no update() call; it
                // is recreated on the first load.
                if (fragment == null || !isLayoutsLoaded) {
                    fragment = HorizontalListWatchHistoryFragment.newInstance(this, this);
                }

                if (fragment.isAdded() && fragment.getView() != null) {
                    ViewGroup parentView = (ViewGroup) fragment.getView().getParent();
                    if (parentView != null) {
                        parentView.removeView(fragment.getView());
                    }
                    containerLayout.addView(fragment.getView());
                } else {
                    requireActivity().getSupportFragmentManager().beginTransaction().add(historyLayout.getId(), fragment, transactionTag).commit();
                    containerLayout.addView(historyLayout);
                }
            }

            // From here on, later addScreen calls reuse the tagged fragments instead of creating
            // new ones.
            isLayoutsLoaded = true;
            // Requested only after the layouts are in place, so the subscriptions block from
            // showSubscriptions lands below them.
            screensViewModel.getSubscriptions();
        } else {
            LogUtils.logE("Home", "Adding Layouts -> No layouts.");
        }

        // The spinner is hidden when the build ends; onItemsFetched shows it again while layouts
        // are still reporting.
        setProgress(false);
    }

    /**
     * Appends the subscriptions fragment at the end of the container, reusing the tagged instance
     * whenever one exists, whatever isLayoutsLoaded says. The frame id is the package count plus
     * 100, so 3 packages give id 103.
     */
    private void showSubscriptions(Subscriptions subscriptions) {
        FrameLayout historyLayout = new FrameLayout(requireContext());
        historyLayout.setId(subscriptions.getPackages().size() + 100);

        String transactionTag = "SubscriptionsFragment";

        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(transactionTag);

        if (fragment == null) {
            fragment = SubscriptionsFragment.Companion.newInstance(true);

        }

        if (fragment.isAdded() && fragment.getView() != null) {
            ViewGroup parentView = (ViewGroup) fragment.getView().getParent();
            if (parentView != null) {
                parentView.removeView(fragment.getView());
            }
            containerLayout.addView(fragment.getView());
        } else {
            requireActivity().getSupportFragmentManager().beginTransaction().add(historyLayout.getId(), fragment, transactionTag).commit();
            containerLayout.addView(historyLayout);

        }

    }

    private void clearAllViews() {
        LogUtils.logD("Home", "Clearing All Views.");
        // Captured before the loop because getChildCount shrinks with each removal. Only views are
        // removed; fragments stay registered under their tags, which is what lets addScreen find
        // them again.
        int childCount = containerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children shift down after each removal, so always take the first one
            View child = containerLayout.getChildAt(0);
            containerLayout.removeView(child);
        }
        containerLayout.invalidate();
    }

    private void setProgress(boolean isVisible) {
        // GONE rather than INVISIBLE, so the bar takes no space when hidden.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Each layout fragment reports once when its items arrive. The spinner stays visible until the
     * count matches the number of known-type layouts from the last addScreen. For 3 layouts, the third call
     * hides it.
     */
    @Override
    public void onItemsFetched() {
        LogUtils.logD("Home", "On Items for Layout Fetched.");
        layoutsLoaded++;
        if (layoutsLoaded == layoutsCount) {
            LogUtils.logD("Home", "All Items Fetched.");
            setProgress(false);
        } else {
            LogUtils.logD("Home", "Waiting for Items from other Layouts.");
            setProgress(true);
        }
    }

    @Override
    public void onItemClicked(Items items) {
        LogUtils.logD("Home", "On Items clicked. Items = " + items);
        // Home-specific navigation targets and the full-screen callback are set before every
        // click, since the handler is shared and may hold other screens' directions.
        if (itemsClickHandler != null) {
            itemsClickHandler.setRadioDirection(HomeFragmentDirections.actionNavHomeToLiveRadioPlayFragment(items));
            itemsClickHandler.setTvShowWithSeasonsDirection(HomeFragmentDirections.actionNavHomeToTvShowWithSeasons(items));
            itemsClickHandler.setProgramDetailDirection(HomeFragmentDirections.actionNavHomeToProgramDetailFragment(items));
            itemsClickHandler.setFullScreenVideoPlayListener(this);
            itemsClickHandler.handleItemClick(items);
        }


    }

    @Override
    public void onVideoClicked(WatchHistoryVideo video) {
        // Watch-history videos go straight to full-screen playback with an empty second argument.
        playFullScreenVideo(video, "");
    }

    @Override
    public void onWatchHistorySeeAllClicked(String screenId, String title, String subtitle) {
        if (navController != null) {
            NavControllerExtensionsKt.safeNavigate(
                    navController,
                    HomeFragmentDirections.actionNavHomeToSeeAllFragment(screenId, title, subtitle)
            );
        }
    }

    @Override
    public void onSeeAllClicked(String screenId, String title, String subtitle) {
        // Leads to the same see-all destination as the watch-history variant, with the arguments
        // passed through unchanged.
        if (navController != null) {
            NavControllerExtensionsKt.safeNavigate(
                    navController,
                    HomeFragmentDirections.actionNavHomeToSeeAllFragment(screenId, title, subtitle)
            );
        }
    }

    @Override
    public void onCastApplicationConnected() {
        //Nothing
    }

    @Override
    public void onCastApplicationConnecting() {
        //Nothing
    }

    @Override
    public void onCastVideoStarted() {
        //Nothing
    }

    @Override
    public void onCastVideoPaused() {
        //Nothing
    }

    @Override
    public void onCastVideoEnded() {
        //Nothing
    }

    @Override
    public void onCastReceiverError(String error) {
        //Nothing
    }

    @Override
    public void onCastApplicationDisconnected() {
        Log.d("test", "test");
    }

    @Override
    public void onVideoFetched() {

    }

    @Override
    public void openExpandedControlsActivity() {

    }

    /**
     * Collects videos whose stored date is more than 30 whole days old and deletes them in one
     * batch; dates that fail to parse are kept. TimeUnit.convert truncates, so 31 days 2 hours
     * gives 31 and is deleted, while 30 days 23 hours gives 30 and is kept.
     */
    private void deleteUnneededVideosFromWatchHistory(List<WatchHistoryVideo> videos) {

        List<WatchHistoryVideo> videosToDelete = new ArrayList<>();

        Date date = new Date();

        for (WatchHistoryVideo video : videos) {


            String dateFromResponse = video.getDate();

            // The stored date string must match this pattern; day and month names are parsed in
            // the device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");

            Date newDate = null;
            try {
                newDate = format.parse(dateFromResponse);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (newDate != null) {
                long diff = date.getTime() - newDate.getTime();

                if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > 30) {
                    videosToDelete.add(video);

                }
            }
        }

        if (videosToDelete.size() > 0) {
            // Deletion runs on AsyncTask's background executor, off the main thread where this
            // observer callback runs.
            AsyncTask.execute(() ->
                    productRepository.deleteSelected(videosToDelete)
            );
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so the observers stop with the view; a recreated view
        // receives the latest screen again, and addScreen then reuses the tagged fragments.
        screensViewModel.getMainScreenResponse().observe(getViewLifecycleOwner(), this::addScreen);
        screensViewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        screensViewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
        screensViewModel.getSubscriptionsResponse().observe(getViewLifecycleOwner(), this::showSubscriptions);

        screensViewModel.getAddedBookmarkResponse().observe(getViewLifecycleOwner(), bookmarkedVideo -> {
            // Already bookmarked items are not added a second time.
            if (mainViewModel.isAddedToBookmarks(bookmarkedVideo)) {
                return;
            }
            List<Items> items = mainViewModel.getWatchLaterItems().getValue();
            List<Items> newItems = new ArrayList<>();
            // A new list is posted instead of changing the current value in place, so observers
            // see a fresh instance.
            newItems.addAll(items);

            newItems.add(bookmarkedVideo);
            mainViewModel.getWatchLaterItems().postValue(newItems);
        });


        screensViewModel.getDeletedBookmarkResponse().observe(getViewLifecycleOwner(), bookmarkedVideo -> {
            List<Items> items = mainViewModel.getWatchLaterItems().getValue();

            List<Items> newItems = new ArrayList<>();

            newItems.addAll(items);

            // Only the first item with a matching id is removed; indices in items and the copy
            // match because nothing has been removed yet.
            for(int i = 0; i < items.size(); i++) {
                if(items.get(i).getId().equals(bookmarkedVideo.getId())) {
                    newItems.remove(i);
                    break;
                }
            }

            mainViewModel.getWatchLaterItems().postValue(newItems);
        });
        // Login changes may re-request the screen and playbacks.
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), this::handleUserStateChange);
    }

    @Override
    public void onMoreMenuClick(
            Items item,
            View view,
            MorePopupMenu.Option... options
    ) {
        // Play and share are passed as callbacks, so the shared more-menu handling runs them for
        // this item.
        handleMoreMenuItemClick(
                item,
                view,
                options,
                () -> playFullScreenVideo(item, ""),
                () -> shareManager.shareUrl(requireContext(), item)
        );
    }

    /**
     * Only re-checks account data; any resulting login change reaches handleUserStateChange
     * through the observer set in onViewCreated.
     */
    public void refreshScreen() {
        mainViewModel.checkAccountDataForChanges();
    }

    @Override
    public void onPlayFullScreenVideoItemClicked(Items item) {
        playFullScreenVideo(item, "");
    }
    private void handleUserStateChange(AccountHandler loggedInUser) {
        // The screen is re-fetched only on a flip: if the field is true and the user logs out, it
        // becomes false and one request is made; later emissions with false make none.
        if (isLoggedIn != loggedInUser.isLoggedIn) {
            isLoggedIn = loggedInUser.isLoggedIn;
            screensViewModel.getScreen(screenNumberProvider.getMobileHomeScreenId());
        }

        // Playbacks are requested on every emission while logged in, flip or not.
        if (loggedInUser.isLoggedIn) {
            screensViewModel.getPlaybacks();
        }

    }
}
