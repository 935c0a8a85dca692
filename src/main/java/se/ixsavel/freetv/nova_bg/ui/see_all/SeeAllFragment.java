/*
 * Shows a grid for one list picked by the navigation arguments, and the slug decides where its
 * data comes from. For the "watch-later" slug, and for any slug other than a second fixed string,
 * it watches the view model's topic response and loads pages of topicPath through getTopics. Those
 * pages go into a SeeAllGridAdapter, and the watch-later path also sends bookmark add and delete
 * responses through the main view model's watch-later list. For the second fixed string it watches
 * the watch-history repository and rebuilds a SeeAllFromWatchHistoryGridAdapter on each emission.
 * Clicks lead to full-screen playback or to navigation, chosen by item type, and login emissions
 * update the active adapter's logged-in flag.
 */
package se.ixsavel.freetv.nova_bg.ui.see_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.extensions.RecyclerViewExtensionsKt;
import nova.core.utils.LayoutManagerProvider;
import nova.core.utils.LogUtils;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.paging.PaginationListener;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.ui.see_all.adapter.SeeAllFromWatchHistoryGridAdapter;
import se.ixsavel.freetv.nova_bg.ui.see_all.adapter.SeeAllGridAdapter;
import se.ixsavel.freetv.nova_bg.viewmodel.see_all.SeeAllViewModel;

public class SeeAllFragment extends NovaPlayFragment implements MoreMenuListener {

    public static final String TAG = "SeeAllFragment";
    /**
     * Set in onCreateView to "View all - " followed by listName. It is used for screen tracking in
     * onResume and as the source name passed to playFullScreenVideo.
     */
    private String SCREEN_NAME;
    private ProgressBar progressBar;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private SeeAllGridAdapter adapter;
    private SeeAllFromWatchHistoryGridAdapter seeAllWatchHistoryAdapter;

    private SeeAllViewModel seeAllViewModel;

    /**
     * Computed in each onCreateView, and only the watch-history adapter receives them.
     */
    private int imageWidth, imageHeight;

    /**
     * The same path is requested on the first load and on every pagination callback.
     */
    private String topicPath;

    /**
     * Chooses the branch in onCreateView, updateRecyclerView and onViewCreated.
     */
    private String slug;

    /**
     * Read only in the branch for the second fixed slug string.
     */
    @Inject
    public WatchHistoryVideosRepository productRepository;

    /**
     * The latest playback map from screensViewModel. It stays null until the first emission and is
     * handed to each newly built SeeAllGridAdapter.
     */
    private Map<String, Playback> playbackItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Injection runs before anything else in the fragment, so productRepository is set by the
        // time onCreateView reads it.
        NovaPlayApplication.injector.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new layout manager is made for each view. The same instance goes to the RecyclerView
        // and to the pagination listener, so the listener reads positions from the list it is
        // attached to.
        layoutManager = ContextExtensionsKt.getGridLayoutManager(requireContext());

        View view = inflater.inflate(R.layout.fragment_see_all, container, false);

        // Scoped to the fragment rather than to its view, so the view model and its loaded data
        // outlive view recreation.
        seeAllViewModel = new ViewModelProvider(this, viewModelFactory).get(SeeAllViewModel.class);

        // requireArguments throws if the fragment has no arguments. fromBundle throws
        // IllegalArgumentException if listName, topicPath or slug is missing or null.
        String listName = SeeAllFragmentArgs.fromBundle(requireArguments()).getListName();
        topicPath = SeeAllFragmentArgs.fromBundle(requireArguments()).getTopicPath();

        SCREEN_NAME = "View all - " + listName;

        slug = SeeAllFragmentArgs.fromBundle(requireArguments()).getSlug();

        imageWidth = ContextExtensionsKt.getGridItemWidth(requireContext());
        // The height is 0.56 of the width, cut to an int: a width of 300 gives 168.
        imageHeight = (int) (imageWidth * .56f);

        recyclerView = view.findViewById(R.id.see_all_recycler_view);

        progressBar = view.findViewById(R.id.progress);



        // The watch-later and default branches start loading the same way here. They differ later,
        // in updateRecyclerView and onViewCreated.
        if (slug.equals("watch-later")) {
            subscribeToLiveData();
            seeAllViewModel.getTopics(topicPath);
        } else if (slug.equals("\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u043e \u0433\u043b\u0435\u0434\u0430\u043d\u0438")) {

            // This observes with the view as owner, so the observer ends when this view is
            // destroyed.
            productRepository.findAll().observe(getViewLifecycleOwner(), new Observer<List<WatchHistoryVideo>>() {
                @Override
                public void onChanged(List<WatchHistoryVideo> watchHistoryVideos) {
                    // Each emission carries the repository's whole list, and it replaces what the
                    // grid shows.
                    updateRecyclerViewWatchHistory(watchHistoryVideos);
                }
            });
        } else {
            subscribeToLiveData();
            seeAllViewModel.getTopics(topicPath);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both trackers log the screen on every resume, not only the first time.
        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);


        // The map can arrive before the adapter exists. In that case it is only stored, and
        // updateRecyclerView passes it to the adapter when it builds one.
        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), items -> {
            playbackItems = items;
            if (adapter != null) {
                adapter.setPlaybackItems(playbackItems);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the grid adapter on the first call, and later only refreshes its logged-in flag. It
     * then attaches the adapter once per view and sets the items.
     */
    private void updateRecyclerView(List<Items> items) {
        if (slug.equals("watch-later")) {
            // For watch-later, the list passed in goes to screensViewModel first.
            screensViewModel.updateBookmarks(items);
            if (adapter == null) {
                adapter = new SeeAllGridAdapter(requireContext(), this::redirectToProperDirection, this, mainViewModel.getUserAccountHandler().isLoggedIn, playbackItems);
            } else {
                adapter.setLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);
            }

            attachSeeAllGridAdapterIfNotAttached();
            // The grid shows the current bookmarks response value, not the items argument.
            adapter.setItems(screensViewModel.getBookmarksResponse().getValue());
        } else {

            if (adapter == null) {
                adapter = new SeeAllGridAdapter(requireContext(), this::redirectToProperDirection, this, mainViewModel.getUserAccountHandler().isLoggedIn, playbackItems);
            } else {
                adapter.setLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);
            }

            attachSeeAllGridAdapterIfNotAttached();
            // Each topic response replaces the adapter's items with that response's list.
            adapter.setItems(items);


        }
    }

    /**
     * On the first call for a view the list passed in becomes the adapter's data. Later calls swap
     * in an adapter built from the new list.
     */
    private void updateRecyclerViewWatchHistory(List<WatchHistoryVideo> items) {
        // The field outlives the view, but a new view's RecyclerView starts with no adapter. The
        // second test makes sure a fresh view gets its decoration and layout manager again.
        if (seeAllWatchHistoryAdapter == null || recyclerView.getAdapter() == null) {
            RecyclerViewExtensionsKt.setGridItemDecoration(recyclerView, requireContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // The adapter takes the logged-in state as it is now. Later login emissions update it
            // through setIsLoggedIn.
            seeAllWatchHistoryAdapter = new SeeAllFromWatchHistoryGridAdapter(items, getContext(), imageWidth, imageHeight, this::redirectToProperDirection, this, mainViewModel.getUserAccountHandler().isLoggedIn);
            recyclerView.setAdapter(seeAllWatchHistoryAdapter);
        } else {
            seeAllWatchHistoryAdapter = new SeeAllFromWatchHistoryGridAdapter(items, getContext(), imageWidth, imageHeight, this::redirectToProperDirection, this, mainViewModel.getUserAccountHandler().isLoggedIn);
            // Only the adapter is replaced; the decoration and layout manager set earlier stay.
            // Passing false means existing item views are not forcibly recycled.
            recyclerView.swapAdapter(seeAllWatchHistoryAdapter, false);

        }
    }

    /**
     * The null-adapter check keeps the decoration and the scroll listener from being added twice
     * to the same view. Only the topic path attaches pagination.
     */
    private void attachSeeAllGridAdapterIfNotAttached() {
        if (recyclerView.getAdapter() == null) {
            RecyclerViewExtensionsKt.setGridItemDecoration(recyclerView, requireContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(createPaginationListener(layoutManager));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the watch-later list mirrors bookmark changes into the main view model.
        if (slug.equals("watch-later")) {
            screensViewModel.getBookmarksResponse().observe(getViewLifecycleOwner(), items -> {
                // postValue delivers the new value later, on the main thread.
                mainViewModel.getWatchLaterItems().postValue(items);
            });

            screensViewModel.getDeletedBookmarkResponse().observe(getViewLifecycleOwner(), items -> {
                // The deletion is applied to the shared watch-later list first, then that list is
                // shown again through updateRecyclerView.
                mainViewModel.removeFromWatchLaterList(items);
                updateRecyclerView(mainViewModel.getWatchLaterItems().getValue());
            });

            screensViewModel.getAddedBookmarkResponse().observe(getViewLifecycleOwner(), items -> {
                mainViewModel.addToWatchLaterList(items);
                updateRecyclerView(mainViewModel.getWatchLaterItems().getValue());
            });
        }

        // Only logged-in emissions are handled here; a logout emission changes nothing in this
        // callback.
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), accountHandler -> {
            if (accountHandler.isLoggedIn) {

                if (slug.equals("watch-later")) {
                    updateRecyclerView(mainViewModel.getWatchLaterItems().getValue());
                } else if (slug.toLowerCase().equals("\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u043e \u0433\u043b\u0435\u0434\u0430\u043d\u0438".toLowerCase())) {
                    // The adapter may not exist yet if the repository has not emitted.
                    if (seeAllWatchHistoryAdapter != null) {
                        seeAllWatchHistoryAdapter.setIsLoggedIn(accountHandler.isLoggedIn);
                        seeAllWatchHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (adapter != null) {
                        adapter.setLoggedIn(accountHandler.isLoggedIn);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A watch-history click always starts playback, with no type dispatch.
     */
    private void redirectToProperDirection(WatchHistoryVideo item) {
        LogUtils.logD(TAG, "On Items Clicked. Item = " + item);
        playFullScreenVideo(item, SCREEN_NAME);
    }

    /**
     * VIDEO plays; TV_SHOW and SEASON navigate. Any other type, and any navigation while
     * navController is null, does nothing.
     */
    private void redirectToProperDirection(Items item) {
        Items.Type type = ItemsExtensionsKt.getTypeOrUnknown(item);
        switch (type) {
            case VIDEO:
                playFullScreenVideo(item, SCREEN_NAME);
                break;
            case TV_SHOW:
                // A show without seasons opens program detail. A show with seasons opens the same
                // seasons screen that SEASON uses.
                if (!item.getContentDetails().getHasSeasons()) {
                    if (navController != null) {
                        navController.navigate(SeeAllFragmentDirections.actionNavSeeAllToProgramDetailFragment(item));
                    }
                } else {
                    if (navController != null) {
                        navController.navigate(SeeAllFragmentDirections.actionNavSeeAllToTvShowWithSeasons(item));
                    }
                }
                break;
            case SEASON:
                if (navController != null) {
                    navController.navigate(SeeAllFragmentDirections.actionNavSeeAllToTvShowWithSeasons(item));
                }
                break;
        }
    }

    private void subscribeToLiveData() {

        // The item array is wrapped by Arrays.asList as a fixed-size list backed by that array.
        seeAllViewModel.getTopicResponse().observe(getViewLifecycleOwner(), item -> updateRecyclerView(Arrays.asList(item.getItems())));

        seeAllViewModel.getError().observe(getViewLifecycleOwner(), errorResponse -> showError(errorResponse));

        seeAllViewModel.getProgress().observe(getViewLifecycleOwner(), isProgress -> setProgress(isProgress));
    }

    /**
     * isProgress must not be null, because unboxing a null Boolean throws.
     */
    private void setProgress(Boolean isProgress) {
        progressBar.setVisibility(isProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMoreMenuClick(Items item, View v, MorePopupMenu.Option... options) {

        // Playback from the menu passes an empty screen name, while grid clicks pass SCREEN_NAME.
        handleMoreMenuItemClick(item, v, options,
                () -> playFullScreenVideo(item, ""),
                () -> shareManager.shareUrl(requireContext(), item));
    }

    /**
     * Every load-more call asks for the same topicPath, so the view model decides which page comes
     * next.
     */
    private PaginationListener createPaginationListener(LinearLayoutManager layoutManager) {
        return new PaginationListener(layoutManager, LayoutManagerProvider.getPageSize()) {
            @Override
            protected void loadMoreItems() {
                seeAllViewModel.getTopics(topicPath);
            }

            @Override
            public boolean isLastPage() {
                // Always false, so the listener never stops requesting pages by itself.
                return false;
            }

            @Override
            public boolean isLoading() {
                // A progress value that was never set counts as not loading.
                return seeAllViewModel.getProgress().getValue() != null ? seeAllViewModel.getProgress().getValue() : false;
            }
        };
    }

}
