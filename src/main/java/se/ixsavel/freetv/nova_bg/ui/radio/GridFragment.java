/*
 * Shows the items of one serialized Layout in a paginated grid. onCreateView reads the Layout from
 * the arguments and asks GridViewModel for its topics; the view model's topic, error and progress
 * LiveData then drive the adapter, an error message and the spinner. The adapter is built on the
 * first topic response and reused after that, with playback data from onResume and login state
 * from onStart pushed into it. Scrolling near the end requests the same Layout's topics again, and
 * item clicks go to the ItemsListener given to newInstance.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nova.core.api.response.Playback;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicResponse;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.extensions.ContextExtensionsKt;
import nova.core.extensions.RecyclerViewExtensionsKt;
import nova.core.utils.LayoutManagerProvider;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.paging.PaginationListener;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.ui.see_all.adapter.SeeAllGridAdapter;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.GridViewModel;

public class GridFragment extends NovaPlayFragment implements MoreMenuListener {

    public static final String TAG = "GridFragment";

    /**
     * Bundle key under which newInstance stores the Layout and onCreateView reads it back.
     */
    public static final String ARG_LAYOUT = "arg_layout";

    private RecyclerView recyclerView;
    private SeeAllGridAdapter gridAdapter;
    private Layout layout;

    private GridViewModel gridViewModel;
    private ItemsListener itemsListener;
    private ProgressBar progressBar;

    @Inject
    public WatchHistoryVideosRepository productRepository;

    /**
     * Holds the latest playback map, so an adapter created after the map arrives still receives
     * it.
     */
    private Map<String, Playback> playbackItems;

    public static GridFragment newInstance(Layout layout, ItemsListener itemsListener) {
        GridFragment fragment = new GridFragment();
        Bundle bundle = new Bundle();

        // The listener is kept in a field, not in the bundle, so it is present only on instances
        // built here or given one through setItemsListener.
        fragment.setItemsListener(itemsListener);
        bundle.putSerializable(ARG_LAYOUT, layout);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setItemsListener(ItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields such as viewModelFactory, which onCreateView uses, are injected here before the
        // base class's onCreate runs.
        NovaPlayApplication.injector.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_see_all, container, false);

        gridViewModel = new ViewModelProvider(this, viewModelFactory).get(GridViewModel.class);
        recyclerView = root.findViewById(R.id.see_all_recycler_view);
        progressBar = root.findViewById(R.id.progress);
        gridViewModel.getTopicResponse().observe(getViewLifecycleOwner(), this::updateRecyclerView);
        gridViewModel.getError().observe(getViewLifecycleOwner(), error -> showError(error));
        gridViewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);

        // A missing bundle or Layout shows the short network error and loads nothing.
        if (getArguments() != null) {
            layout = (Layout) getArguments().getSerializable(ARG_LAYOUT);
            if (layout != null) {
                gridViewModel.getTopics(layout);
            } else
                showError(getString(nova.core.R.string.error_network_short));
        } else
            showError(getString(nova.core.R.string.error_network_short));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), playbackItems -> {
            this.playbackItems = playbackItems;
            // Before the first topic response there is no adapter yet, so the stored map reaches
            // the adapter through its constructor instead.
            if (gridAdapter != null) {
                gridAdapter.setPlaybackItems(playbackItems);
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateRecyclerView(List<TopicResponse> topicResponse) {
        List<Items> items = new ArrayList<>();
        // Null responses and responses with empty item arrays are skipped; the rest are
        // concatenated in order.
        for (TopicResponse response : topicResponse) {
            if (response != null && response.getItems().length > 0) {
                items.addAll(Arrays.asList(response.getItems()));
            }
        }

        // Grid setup, adapter creation and the scroll listener happen only once, on the first
        // response. Later responses only refresh the login flag before the items are handed over.
        if (gridAdapter == null) {
            RecyclerViewExtensionsKt.setGridItemDecoration(recyclerView, requireContext());
            GridLayoutManager layoutManager = ContextExtensionsKt.getGridLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setHasFixedSize(true);
            gridAdapter = new SeeAllGridAdapter(requireContext(), this::redirectToProperDirection, this, mainViewModel.getUserAccountHandler().isLoggedIn, playbackItems);
            recyclerView.setAdapter(gridAdapter);
            recyclerView.addOnScrollListener(createPaginationListener(layoutManager));
        } else
            gridAdapter.setLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);

        gridAdapter.setItems(items);
    }

    @Override
    public void onStart() {
        super.onStart();
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), accountHandler -> {
            // Only a logged-in state is pushed; a change to logged out does not update the adapter
            // here.
            if (accountHandler.isLoggedIn) {
                if (gridAdapter != null) {
                    gridAdapter.setLoggedIn(accountHandler.isLoggedIn);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void redirectToProperDirection(Items items) {
        itemsListener.onItemClicked(items);
    }

    private void setProgress (Boolean isShowing) {
        progressBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMoreMenuClick(Items items, View anchorView, MorePopupMenu.Option... options) {
        // The play action passes an empty string as its second argument, and the share action
        // shares the item through shareManager.
        handleMoreMenuItemClick(items, anchorView, options, () -> playFullScreenVideo(items, ""), () -> shareManager.shareUrl(requireContext(), items));
    }

    private PaginationListener createPaginationListener(GridLayoutManager layoutManager) {
        return new PaginationListener(layoutManager, LayoutManagerProvider.getPageSize()) {
            @Override
            protected void loadMoreItems() {
                if (layout != null) {
                    gridViewModel.getTopics(layout);
                }
            }

            @Override
            public boolean isLoading() {
                // Loading is read from the progress LiveData, and having no value yet counts as
                // not loading.
                return gridViewModel.getProgress().getValue() != null
                        ? gridViewModel.getProgress().getValue() : false;
            }

            @Override
            public boolean isLastPage() {
                // Always false, so this listener never reports the last page.
                return false;
            }
        };
    }
}
