package se.ixsavel.freetv.nova_bg.ui.program;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nova.core.api.response.Playback;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicResponse;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.extensions.RecyclerViewExtensionsKt;
import nova.core.utils.LayoutManagerProvider;
import nova.core.utils.LogUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.paging.PaginationListener;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.ProgramItemsGridAdapter;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewPagerFragmentsViewModel;

/**
 * Paged grid of one category's programs, with playback progress and watch-later updates kept in
 * sync.
 */
public class AllProgramsItemFragment extends NovaPlayFragment implements MoreMenuListener {

    private static final String TAG = AllProgramsItemFragment.class.getSimpleName();

    private static final String ARG_CONTENT_ID = "arg_content_id";
    private static final String ARG_CONTENT_NAME = "arg_content_name";

    private RecyclerView recyclerView;
    private ProgramViewPagerFragmentsViewModel viewModel;
    private ScreensViewModel screensViewModel;
    private String contentId;

    private ProgramItemsGridAdapter programItemsGridAdapter;
    private Map<String, Playback> playbackItems;
    private String SCREEN_NAME = "Category - All programs";

    public AllProgramsItemFragment() {
        //   Default constructor.
    }

    public static AllProgramsItemFragment newInstance(String contentID, String contentName) {
        AllProgramsItemFragment fragment = new AllProgramsItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, contentID);
        args.putString(ARG_CONTENT_NAME, contentName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * <p>
     * <p>Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>Any restored child fragments will be created before the base
     * <code>Fragment.onCreate</code> method returns.</p>
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.contentId = getArguments().getString(ARG_CONTENT_ID);
            // The screen name is built from the passed name; without arguments the default label
            // stays.
            this.SCREEN_NAME = "Category - " + getArguments().getString(ARG_CONTENT_NAME);
        }
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProgramViewPagerFragmentsViewModel.class);
        if (contentId != null) {
            // The true flag here differs from AllProgramsFragment; the same request is repeated
            // for each further page.
            viewModel.getScreen(screenNumberProvider.getMobileAllProgramsScreenId(), contentId, true);
        }
        // Scoped to the activity, so playback and bookmark data are shared with other fragments.
        this.screensViewModel = new ViewModelProvider(requireActivity(),viewModelFactory).get(ScreensViewModel.class);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_program_item, container, false);
        recyclerView = rootView.findViewById(R.id.program_items_recycler_view);
        RecyclerViewExtensionsKt.setGridItemDecoration(recyclerView, requireContext());
        GridLayoutManager gridLayoutManager = ContextExtensionsKt.getGridLayoutManager(requireActivity());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(createPaginationListener(gridLayoutManager));
        subscribeToLiveData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // keep the adapter's playback progress in sync
        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), playbackMap -> {
            this.playbackItems = playbackMap;
            if (programItemsGridAdapter != null) {
                programItemsGridAdapter.setPlaybackItems(playbackMap);
                programItemsGridAdapter.notifyDataSetChanged();
            }
        });
        SharedPreferences preferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("generic_category", SCREEN_NAME);
        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
        editor.apply();
    }

    private void updateRecyclerView(List<Items> list) {
        if (programItemsGridAdapter == null) {
            programItemsGridAdapter = new ProgramItemsGridAdapter(list, requireContext(),
                    this::redirectToProperDirection, this, playbackItems);
            recyclerView.setAdapter(programItemsGridAdapter);
        } else {
            // The adapter outlives the view; after the view is recreated the new RecyclerView must
            // be given it again.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(programItemsGridAdapter);
            }
            programItemsGridAdapter.updateItemList(list);
            programItemsGridAdapter.setPlaybackItems(playbackItems);
            programItemsGridAdapter.notifyDataSetChanged();
        }
    }

    private void redirectToProperDirection(Items items) {
        switch (ItemsExtensionsKt.getTypeOrUnknown(items)) {
            case TV_SHOW:
                if (items.getContentDetails().getHasSeasons()) {
                    if (navController != null) {
                        navController.navigate(AllProgramsMainFragmentDirections
                                .actionNavProgramsToTvShowWithSeasons(items));
                    }
                } else {
                    if (navController != null) {
                        navController.navigate(AllProgramsMainFragmentDirections
                                .actionNavProgramsToProgramDetailFragment(items));
                    }
                }
                break;
            case SEASON:
                if (navController != null) {
                    navController.navigate(AllProgramsMainFragmentDirections
                            .actionNavProgramsToTvShowWithSeasons(items));
                }
                break;
            case VIDEO:
                // Radio items are videos but open the live radio player instead of full-screen
                // video.
                if (ItemsExtensionsKt.isRadio(items)) {
                    if(navController != null) {
                        navController.navigate(AllProgramsMainFragmentDirections
                                .actionNavProgramsToLiveRadioPlayFragment(items));
                    }
                } else {
                    playFullScreenVideo(items,SCREEN_NAME);
                }
                break;
            default:
                // do nothing
        }
    }

    private void subscribeToLiveData() {
        viewModel.getScreenLiveData().observe(getViewLifecycleOwner(), this::addScreen);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
    }

    private void addScreen(Map<Integer, Map.Entry<Layout, List<TopicResponse>>> screen) {
        LogUtils.logD(TAG, "On ScreensResponse fetched.");
        List<Items> itemsList = new ArrayList<>();
        // Items from every layout and topic are flattened into one grid list in map order.
        for (Map.Entry<Integer, Map.Entry<Layout, List<TopicResponse>>> responseEntry : screen.entrySet()) {
            List<TopicResponse> local = responseEntry.getValue().getValue();
            for (TopicResponse topicResponse : local) {
                        itemsList.addAll(Arrays.asList(topicResponse.getItems()));
            }
        }
        updateRecyclerView(itemsList);
        // updateRecyclerView always leaves the adapter non-null, so this call cannot hit a null
        // adapter.
        programItemsGridAdapter.setIsLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);
        programItemsGridAdapter.notifyDataSetChanged();
    }

    private void setProgress(Boolean show) {
        AllProgramsMainFragment fragment = (AllProgramsMainFragment) this.getParentFragment();
        if (fragment != null) {
            fragment.setProgress(show);
        }
    }

    @Override
    public void onMoreMenuClick(Items item, View anchor, MorePopupMenu.Option... options) {
        handleMoreMenuItemClick(item, anchor, options, () -> playFullScreenVideo(item,""),
                () -> shareManager.shareUrl(requireContext(), item));
    }

    @Override
    public void onStart() {
        super.onStart();
        screensViewModel.getAddedBookmarkResponse().observe(getViewLifecycleOwner(), bookmark -> {
            List<Items> watchList = mainViewModel.getWatchLaterItems().getValue();
            if(watchList != null && !mainViewModel.isAddedToBookmarks(bookmark)) {
                // The observed list itself is modified and posted back so watch-later observers
                // get the updated list.
                watchList.add(bookmark);
                mainViewModel.getWatchLaterItems().postValue(watchList);
            }
        });
        screensViewModel.getDeletedBookmarkResponse().observe(getViewLifecycleOwner(), bookmark -> {
            List<Items> watchList = mainViewModel.getWatchLaterItems().getValue();
            if(watchList != null) {
                for(int i = 0; i < watchList.size(); i++) {
                    // Only the first entry with a matching id is removed.
                    if(watchList.get(i).getId().equals(bookmark.getId())) {
                        watchList.remove(i);
                        break;
                    }
                }
                mainViewModel.getWatchLaterItems().postValue(watchList);
            }
        });
    }

    private PaginationListener createPaginationListener(GridLayoutManager layoutManager) {
        return new PaginationListener(layoutManager, LayoutManagerProvider.getPageSize()) {
            @Override
            protected void loadMoreItems() {
                viewModel.getScreen(screenNumberProvider.getMobileAllProgramsScreenId(), contentId, true);
            }

            @Override
            public boolean isLoading() {
                // A null progress value counts as not loading, so paging can start before the
                // first progress update.
                return viewModel.getProgress().getValue() != null ? viewModel.getProgress().getValue() : false;
            }

            @Override
            public boolean isLastPage() {
                // Never reports a last page, so every scroll near the end asks for another page.
                return false;
            }
        };
    }
}
