/*
 * Builds the all-programs screen from screen data that a view model loads for the content id
 * passed in the arguments. onCreate starts the request, and onCreateView binds the views and
 * observes the view model. Each screen result clears what is on screen and renders every layout by
 * its type: horizontal lists go into a linear container, image grids go through a shared renderer,
 * and an alphabetic layout fills a recycler view with an optional fast scroller and letter index.
 * Item taps store the category in shared preferences, report to the trackers, and either play a
 * video or navigate to a show or season screen. Progress changes are forwarded to the parent
 * fragment.
 */
package se.ixsavel.freetv.nova_bg.ui.program;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicResponse;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.extensions.LayoutExtensionsKt;
import nova.core.utils.LogUtils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.HorizontalList;
import se.ixsavel.freetv.nova_bg.ui.custom.ScreenLayoutsRenderer;
import se.ixsavel.freetv.nova_bg.ui.custom.alpha_index.AlphaIndex;
import se.ixsavel.freetv.nova_bg.ui.custom.scroller.RecyclerViewFastScroller;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.ProgramsListAdapter;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewPagerFragmentsViewModel;

/**
 * Implements the item, more-menu and renderer listener interfaces so that horizontal lists and the
 * renderer can call back into this fragment for clicks, menus and render results.
 */
public class AllProgramsFragment extends NovaPlayFragment implements ItemsListener,
        MoreMenuListener, ScreenLayoutsRenderer.RendererListener {

    private static final String TAG = AllProgramsFragment.class.getSimpleName();
    /**
     * Bundle key that is written in newInstance and read in onCreate, so both must use the same
     * value.
     */
    private static final String ARG_CONTENT_ID = "arg_content_id";

    private LinearLayout listsContainer;
    private View rootView;
    private String contentId;
    private ProgramViewPagerFragmentsViewModel viewModel;
    private AppBarLayout appBarLayout;
    private AlphaIndex alphaIndex;
    private RecyclerView recyclerView;
    private ScreenLayoutsRenderer screenLayoutsRenderer;

    /**
     * Label passed to both trackers and stored as generic_category in preferences; redirect writes
     * the same text as a separate literal.
     */
    private static final String SCREEN_NAME = "All programs";

    public AllProgramsFragment() {
        //   Default constructor.
    }

    /**
     * Creating the fragment through this factory puts the content id in the arguments bundle, so
     * the id is still there when the fragment is recreated.
     */
    public static AllProgramsFragment newInstance(String contentID) {
        AllProgramsFragment fragment = new AllProgramsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, contentID);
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
        // The view model is scoped to this fragment, so each instance loads and keeps its own
        // screen data.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProgramViewPagerFragmentsViewModel.class);
        // The renderer is created before any view exists; onCreateView attaches the container
        // later, and onDestroy releases the renderer and nulls the field, which is why every later
        // use checks for null.
        screenLayoutsRenderer = new ScreenLayoutsRenderer(this);
        if (getArguments() != null) {
            this.contentId = getArguments().getString(ARG_CONTENT_ID);
        }
        // Without a content id no request is sent and the screen stays empty. The false flag here
        // differs from the true that AllProgramsItemFragment passes for its paged grid.
        if (contentId != null) {
            viewModel.getScreen(screenNumberProvider.getMobileAllProgramsScreenId(), contentId, false);
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     *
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
        // The view fields are rebound on every view creation; the alpha index may be missing from
        // the inflated layout, which is why alphaIndex is null-checked before use.
        rootView = inflater.inflate(R.layout.fragment_program_home_fragment, container, false);
        listsContainer = rootView.findViewById(R.id.program_fragment_container);
        appBarLayout = rootView.findViewById(R.id.appbar);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        alphaIndex = rootView.findViewById(R.id.alpha_index);
        // This is the default vertical manager; setFastScroller replaces it once an alphabetic
        // layout arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if(screenLayoutsRenderer != null) {
            screenLayoutsRenderer.attachListContainer(listsContainer);
        }
        // Observing with the view lifecycle owner drops the observers together with the view, and
        // they are re-added on the next onCreateView, when the LiveData redelivers its last
        // screen.
        subscribeToLiveData();
        return rootView;
    }

    /**
     * Passes the items to the letter index. Picking an item finds its position in the adapter's
     * list, scrolls that row to the top, and collapses the app bar so the row is not hidden under
     * it.
     */
    private void setLandscapeAlphaIndexing(List<Items> items) {
        if (alphaIndex != null) {
            alphaIndex.setList(items, item -> {
                if (recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null) {
                    ProgramsListAdapter adapter = (ProgramsListAdapter) recyclerView.getAdapter();
                    int position = adapter.getItems().indexOf(item);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    appBarLayout.setExpanded(false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences file "KEY" holds the current analytics category. On each resume the generic
        // category is set to this screen and the specific category is cleared, so a category left
        // by an earlier click does not carry over.
        SharedPreferences preferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("generic_category", SCREEN_NAME);
        editor.putString("category", null);
        editor.apply();

        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The renderer is released with the fragment rather than with its view, matching its
        // creation in onCreate.
        if(screenLayoutsRenderer != null) {
            screenLayoutsRenderer.destroy();
            screenLayoutsRenderer = null;
        }
    }

    /**
     * Chooses the list layout. If the layout contains a fast scroller, a vertical linear manager
     * is used that checks the item count after every layout pass; otherwise a three-column grid is
     * used and no scroller is wired.
     */
    private void setFastScroller(View view, ProgramsListAdapter programsListAdapter) {
        RecyclerViewFastScroller fastScroller = view.findViewById(R.id.fastscroller);
        if (fastScroller != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                // show the fast scroller only when not all items fit on screen
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    int first = findFirstVisibleItemPosition();
                    int last = findLastVisibleItemPosition();
                    // For example, first 0 and last 9 give 10 visible rows, so the scroller shows
                    // for 25 items and is hidden for 10.
                    int visibleItemCount = last - first + 1;
                    fastScroller.setVisibility(programsListAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            fastScroller.setRecyclerView(recyclerView);
            fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
            // The app bar expands while the bubble is shown and collapses when the bubble is
            // hidden.
            fastScroller.setOnBubbleShowingAction(isBubbleShown -> appBarLayout.setExpanded(isBubbleShown));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    private void subscribeToLiveData() {
        viewModel.getScreenLiveData().observe(getViewLifecycleOwner(), this::addScreen);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
    }

    /**
     * An empty map is only logged, and the previous content stays on screen. Otherwise both the
     * horizontal lists and the renderer layouts are cleared first, so a redelivered or refreshed
     * screen does not duplicate rows, and then the entries are rendered in the map's iteration
     * order.
     */
    private void addScreen(Map<Integer, Map.Entry<Layout, List<TopicResponse>>> screen) {
        if (screen.size() > 0) {
            clearAllHorizontalLists();
            if(screenLayoutsRenderer != null) {
                screenLayoutsRenderer.clearAllLayouts();
            }
            for (Map.Entry<Integer, Map.Entry<Layout, List<TopicResponse>>> screenResponseData : screen.entrySet()) {
                addItemToView(screenResponseData.getValue());
            }
        } else {
            LogUtils.logE(TAG, "No Layouts.");
        }
    }

    private void addItemToView(Map.Entry<Layout, List<TopicResponse>> layoutListEntry) {
        // Layouts of unknown or unhandled types reach the default branch and are skipped.
        Layout.Type layoutType = LayoutExtensionsKt.getTypeOrUnknown(layoutListEntry.getKey());
        switch (layoutType) {
            case HORIZONTAL_LIST:
                addHorizontalListToView(layoutListEntry);
                break;
            case IMAGE_GRID:
                addImageGridToView(layoutListEntry);
                break;
            case ALPHABETIC:
                prepareAlphabeticList(layoutListEntry.getValue());
                break;
            default:
                // do nothing
        }
    }

    /**
     * Only the first topic response is used, and its items are tagged with a fixed category label.
     * An empty response still installs an adapter, with an empty list.
     */
    private void prepareAlphabeticList(List<TopicResponse> topicResponses) {
        List<Items> itemsList = new ArrayList<>();
        if (!topicResponses.isEmpty()) {
            Items[] items = topicResponses.get(0).getItems();
            SharedPreferences preferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("generic_category", SCREEN_NAME);
            editor.apply();
            for (Items item : items) {
                item.setCategory("Азбучник");
                itemsList.add(item);
            }
        }
        setupAlphabeticAdapter(itemsList);
    }

    /**
     * The order matters: setFastScroller installs the layout manager before the adapter is set.
     * The adapter is also told whether a letter index exists.
     */
    private void setupAlphabeticAdapter(List<Items> list) {
        ProgramsListAdapter programsListAdapter = new ProgramsListAdapter(getContext(), list, this::redirect, alphaIndex != null);
        setFastScroller(rootView, programsListAdapter);
        setLandscapeAlphaIndexing(list);
        recyclerView.setAdapter(programsListAdapter);
    }

    /**
     * Merges the items of every topic response in this layout into one list, tags each item with
     * the layout title as its category, and appends a single horizontal list row to the container.
     * The preference write runs once per response, each time with the same value.
     */
    private void addHorizontalListToView(Map.Entry<Layout, List<TopicResponse>> entryItem) {
        List<Items> allItems = new ArrayList<>();
        for (TopicResponse responseItem : entryItem.getValue()) {
            SharedPreferences preferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("generic_category", SCREEN_NAME);
            editor.apply();
            for (int i = 0; i < responseItem.getItems().length; i++) {
                Items item = responseItem.getItems()[i];
                item.setCategory(entryItem.getKey().getTitle());
                allItems.add(item);
            }
        }
        listsContainer.addView(new HorizontalList(requireContext(), this, false)
                .setTitle(entryItem.getKey().getTitle())
                .setListData(allItems, null)
                .setItemOnClickAction(this::redirect));
    }

    /**
     * Wraps the single layout in a new screen response so that the renderer draws only this
     * layout; the renderer's completion callback later hides the progress indicator.
     */
    private void addImageGridToView(Map.Entry<Layout, List<TopicResponse>> entryItem) {
        ScreensResponse screenResponse = new ScreensResponse();
        screenResponse.setLayouts(new Layout[] { entryItem.getKey() });
        if(screenLayoutsRenderer != null) {
            screenLayoutsRenderer.addScreenLayouts(requireContext(), requireActivity().getSupportFragmentManager(), this, this, screenResponse);
        }
    }

    /**
     * The parent shows the progress indicator. A parent, when present, must be an
     * AllProgramsMainFragment or the cast throws; with no parent nothing happens.
     */
    private void setProgress(Boolean show) {
        AllProgramsMainFragment fragment = (AllProgramsMainFragment) this.getParentFragment();
        if (fragment != null) {
            fragment.setProgress(show);
        }
    }

    private void clearAllHorizontalLists() {
        // The count is taken before the loop because it shrinks with each removal. Removing index
        // 0 that many times empties the container; with 3 children, index 0 is removed three
        // times.
        int numberOfListToClear = listsContainer.getChildCount();
        for (int i = 0; i < numberOfListToClear; i++) {
            //we have to remove always first view
            View fistViewChild = listsContainer.getChildAt(0);
            listsContainer.removeView(fistViewChild);
        }
    }

    @Override
    public void onItemsFetched() {
        //Add here custom logic once all items are fetched.
    }

    @Override
    public void onLayoutRendered(Layout layout) {
    }

    private void redirect(Items programItem) {
        SharedPreferences preferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("generic_category", "All programs");
        editor.putString("category", programItem.getCategory());
        // commit writes synchronously, unlike the apply calls elsewhere, so the category is stored
        // before playback or navigation starts.
        editor.commit();

        // A video plays directly. A TV show goes to the seasons screen if it has seasons and to
        // the detail screen otherwise, and a season goes to the seasons screen. Clicks are tracked
        // only for shows and seasons, and navigation is skipped while navController is null.
        switch (ItemsExtensionsKt.getTypeOrUnknown(programItem)) {
            case VIDEO:
                playFullScreenVideo(programItem,"All programs");
                break;
            case TV_SHOW:
                if (programItem.getContentDetails().getHasSeasons()) {
                    if (navController != null) {
                        navController.navigate(AllProgramsMainFragmentDirections.actionNavProgramsToTvShowWithSeasons(programItem));
                    }
                } else {
                    if (navController != null) {
                        navController.navigate(AllProgramsMainFragmentDirections.actionNavProgramsToProgramDetailFragment(programItem));
                    }
                }
                eventTracker.clickScreen(SCREEN_NAME, programItem.getCategory(), programItem.getTitle());
                gemiusTracker.clickScreen(SCREEN_NAME, programItem.getCategory(), programItem.getTitle());
                break;
            case SEASON:
                eventTracker.clickScreen(SCREEN_NAME, programItem.getCategory(), programItem.getTitle());
                gemiusTracker.clickScreen(SCREEN_NAME, programItem.getCategory(), programItem.getTitle());
                if (navController != null) {
                    navController.navigate(AllProgramsMainFragmentDirections.actionNavProgramsToTvShowWithSeasons(programItem));
                }
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void onItemClicked(Items item) {
        if (navController != null) {
            navController.navigate(AllProgramsMainFragmentDirections.actionNavProgramsToBrandListFragment(item.getId(), item.getTitle()));
        }
    }

    @Override
    public void onMoreMenuClick(Items item, View anchor, MorePopupMenu.Option... options) {
        // The lambdas supply the play and share actions for the menu options, and the shared
        // handler decides which one runs.
        handleMoreMenuItemClick(item, anchor, options, () -> playFullScreenVideo(item, ""),
                () -> shareManager.shareUrl(requireContext(), item));
    }

    /**
     * Re-renders the last cached screen without sending a new request; before the first result
     * arrives it does nothing.
     */
    public void refreshScreen() {
        if (viewModel.getScreenLiveData().getValue() != null) {
            addScreen(viewModel.getScreenLiveData().getValue());
        }
    }

    @Override
    public void onScreenRendered() {
        // When the renderer finishes, the parent's progress indicator is hidden.
        setProgress(false);
    }

    @Override
    public void onScreenRenderingError() {
        // When rendering fails, a short network error message is shown.
        displayErrorManager.showError(requireContext(),getString(nova.core.R.string.error_network_short));
    }

    @Override
    public void onSeeAllClicked(String layoutHeader, String layoutType, String contentId) {

    }
}
