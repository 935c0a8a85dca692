/*
 * Shows one season's episodes, and optionally its clips, in a single RecyclerView list and reports
 * the loaded season back to a listener. Season details come either from the arguments bundle or
 * from TvShowWithSeasonsViewModel fetches started in onCreate. Either way, setupSeasonDetails
 * turns the season's Episode array into list items and pushes them into the CollectionPageAdapter
 * if one exists. The episodes, clips and playbackItems fields outlive the view, so onCreateView
 * can rebuild the list from them, while observers registered in onViewCreated fill them in as
 * results arrive. Two tab views switch the one adapter between the episodes and clips lists. After
 * details are set, and on every resume, sendToListener hands the season and its position to the
 * OnSeasonSelectedListener.
 */
package se.ixsavel.freetv.nova_bg.ui.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nova.core.R;
import nova.core.analytics.facades.SeasonTrackingFacade;
import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.api.response.tv_show.CollectionResponse;
import nova.core.api.response.tv_show.Episode;
import nova.core.api.response.tv_show.SeasonDetails;
import nova.core.data.model.CollectionPageListItem;
import nova.core.extensions.EpisodeExtensionsKt;
import nova.core.utils.LayoutManagerProvider;
import nova.core.viewmodels.TvShowWithSeasonsViewModel;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.collection.adapter.CollectionPageAdapter;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;

public class SeasonVideosFragment extends NovaPlayFragment implements MoreMenuListener {

    /**
     * Screen name passed to playFullScreenVideo, both for list-item clicks and for the more-menu
     * play action.
     */
    private static final String SCREEN_NAME = "Season video";

    /**
     * Argument keys written by the newInstance methods and read back in onCreate; the season
     * details key is written only by the second factory.
     */
    private static final String ARG_TV_SHOW_ID = "tv_show_id";
    private static final String ARG_SEASON_ID = "season_id";
    private static final String ARG_SEASON_DETAILS = "season_details";
    private static final String ARG_POSITION = "position";

    @Inject
    protected SeasonTrackingFacade trackingFacade;

    private CollectionPageAdapter adapter;
    private TvShowWithSeasonsViewModel viewModel;
    /**
     * Item lists kept across view recreation, and the tabs swap the one adapter between them.
     * episodes stays null until season details are set, and clips stays null until a non-empty
     * clip list arrives.
     */
    private List<CollectionPageListItem> episodes;
    private List<CollectionPageListItem> clips;
    /**
     * Latest playback data from screensViewModel, kept so that an adapter built later receives it
     * in its constructor.
     */
    private Map<String, Playback> playbackItems;

    private String tvShowId;
    private String seasonId;
    private SeasonDetails seasonDetails;
    private int position;
    private OnSeasonSelectedListener onSeasonSelectedListener;

    private View progressBar;
    private View tabsLayout;


    public SeasonVideosFragment() {
        // Required empty public constructor
    }

    /**
     * The position goes into the arguments bundle too, and the listener is the parent fragment,
     * so a fragment recreated through the empty constructor gets both back in onCreate.
     */
    public SeasonVideosFragment(final int position,
                                final OnSeasonSelectedListener onSeasonSelectedListener) {
        this.position = position;
        this.onSeasonSelectedListener = onSeasonSelectedListener;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position The position of the fragment
     * @param tvShowId The TV show id
     * @param seasonId The season id to be loaded
     * @return A new instance of fragment SeasonVideosFragment.
     */
    public static SeasonVideosFragment newInstance(int position, String tvShowId, String seasonId, OnSeasonSelectedListener onSeasonSelectedListener) {
        SeasonVideosFragment fragment = new SeasonVideosFragment(position, onSeasonSelectedListener);
        Bundle args = new Bundle();
        args.putString(ARG_TV_SHOW_ID, tvShowId);
        args.putString(ARG_SEASON_ID, seasonId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position      The position of the fragment
     * @param tvShowId      The TV show id
     * @param seasonId      The season id to be loaded
     * @param seasonDetails The details of the season to be shown
     * @return A new instance of fragment SeasonVideosFragment.
     */
    public static SeasonVideosFragment newInstance(int position, String tvShowId, String seasonId, SeasonDetails seasonDetails, OnSeasonSelectedListener onSeasonSelectedListener) {
        SeasonVideosFragment fragment = new SeasonVideosFragment(position, onSeasonSelectedListener);
        Bundle args = new Bundle();
        args.putString(ARG_TV_SHOW_ID, tvShowId);
        args.putString(ARG_SEASON_ID, seasonId);
        // Serializable season details let onCreate build the episode list at once and skip the
        // details fetch.
        args.putSerializable(ARG_SEASON_DETAILS, seasonDetails);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before the view model lookup below because viewModelFactory is one of the
        // injected fields.
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TvShowWithSeasonsViewModel.class);
        // A fragment recreated through the empty constructor has no listener, so it falls back to
        // the parent fragment when that fragment implements the interface; otherwise no one is
        // notified.
        if (onSeasonSelectedListener == null && getParentFragment() instanceof OnSeasonSelectedListener) {
            onSeasonSelectedListener = (OnSeasonSelectedListener) getParentFragment();
        }

        if (getArguments() != null) {
            // The bundle value replaces the constructor's position; both factories store the same
            // number.
            position = getArguments().getInt(ARG_POSITION);
            tvShowId = getArguments().getString(ARG_TV_SHOW_ID);
            seasonId = getArguments().getString(ARG_SEASON_ID);
            seasonDetails = (SeasonDetails) getArguments().getSerializable(ARG_SEASON_DETAILS);
            if (seasonDetails != null) {
                setupSeasonDetails();
            }
            if (tvShowId != null && seasonId != null) {
                // If season details came in the arguments, setupSeasonDetails above has already
                // filled episodes, so the details fetch is skipped. Nothing fills clips in
                // onCreate, so clips are requested whenever both ids exist.
                if (episodes == null) {
                    viewModel.fetchTvShowSeasonDetails(tvShowId, seasonId);
                }
                if (clips == null) {
                    viewModel.fetchTvShowSeasonClips(tvShowId, seasonId);
                }
            } else {
                // Without both ids nothing is fetched, and a short network error is shown instead.
                showError(getString(R.string.error_network_short));
            }
        } else {
            showError(getString(R.string.error_network_short));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(se.ixsavel.freetv.nova_bg.R.layout.fragment_collection_pager, container, false);
        tabsLayout = v.findViewById(se.ixsavel.freetv.nova_bg.R.id.seasons_episodes_clips_tabs_layout);
        final TextView seasonsEpisodesTab = v.findViewById(se.ixsavel.freetv.nova_bg.R.id.seasons_episodes_tab);
        final TextView seasonsClipsTab = v.findViewById(se.ixsavel.freetv.nova_bg.R.id.seasons_clips_tab);

        RecyclerView rv = v.findViewById(se.ixsavel.freetv.nova_bg.R.id.collection_view_recycler_view);
        progressBar = v.findViewById(se.ixsavel.freetv.nova_bg.R.id.progress);
        rv.setLayoutManager(LayoutManagerProvider.getLayoutManager(requireContext()));
        rv.addItemDecoration(LayoutManagerProvider.getItemDecoration(requireContext()));

        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
        sharedPreferences.edit().commit();
        // The adapter outlives the view, so a recreated view reuses it, refreshes its logged-in
        // flag and attaches it to the newly inflated RecyclerView.
        if (adapter == null) {
            // The fragment acts as both the item-click handler and the more-menu listener;
            // playbackItems may still be null here if no playback data has arrived yet.
            adapter = new CollectionPageAdapter(trackingFacade, requireContext(), mainViewModel.getUserAccountHandler().isLoggedIn, this::onListItemClicked, this, playbackItems);
            rv.setAdapter(adapter);
        } else {
            adapter.setIsUserLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);
            if (rv.getAdapter() == null) {
                rv.setAdapter(adapter);
            }
        }
        // Refills the list from episodes kept from the arguments or from an earlier fetch.
        if (episodes != null) {
            adapter.setItems(episodes);
        }
        adapter.notifyDataSetChanged();

        // White marks the selected tab, and the card subtitle colour marks the other one.
        final int selectedTextColor = getResources().getColor(se.ixsavel.freetv.nova_bg.R.color.white);
        final int deselectedTextColor = getResources().getColor(se.ixsavel.freetv.nova_bg.R.color.card_subtitle_color);
        // The episodes tab does nothing until episodes exist.
        seasonsEpisodesTab.setOnClickListener(view -> {
            if (episodes != null) {
                adapter.setItems(episodes);
                seasonsEpisodesTab.setTextColor(selectedTextColor);
                seasonsClipsTab.setTextColor(deselectedTextColor);
            }
        });

        // Puts the clips list into the same adapter and swaps the two tab colours.
        seasonsClipsTab.setOnClickListener(view -> {
            if (episodes != null) {
                adapter.setItems(clips);
                seasonsEpisodesTab.setTextColor(deselectedTextColor);
                seasonsClipsTab.setTextColor(selectedTextColor);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers use the view lifecycle owner, so they stop with this view and are registered
        // again for the next one.
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getSelectedSeasonDetails().observe(getViewLifecycleOwner(), this::onSeasonDetailsFetched);
        viewModel.getSeasonClips().observe(getViewLifecycleOwner(), this::onSeasonClipsFetched);

        // adapter is already set here because onCreateView runs before this method.
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), userAccountHandler -> {
            adapter.setIsUserLoggedIn(userAccountHandler.isLoggedIn);
            adapter.notifyDataSetChanged();
        });

        // Bookmark results from screensViewModel update the watch-later list held in
        // mainViewModel.
        screensViewModel.getDeletedBookmarkResponse().observe(getViewLifecycleOwner(), item ->
                mainViewModel.removeFromWatchLaterList(item));
        screensViewModel.getAddedBookmarkResponse().observe(getViewLifecycleOwner(), item ->
                mainViewModel.addToWatchLaterList(item));

        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), playbackItemsData -> {
            // Cached first so an adapter created later gets it; an existing adapter is updated and
            // redrawn straight away.
            playbackItems = playbackItemsData;
            if (adapter != null) {
                adapter.setPlaybackItems(playbackItemsData);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the season again on each resume; this does nothing until details are available.
        sendToListener();
    }

    @Override
    public void onDestroy() {
        // Empties the adapter and the episode list and drops the listener and the season; clips
        // and playbackItems are left as they are.
        if (adapter != null) {
            adapter.clear();
        }
        if (episodes != null) {
            episodes.clear();
        }
        episodes = null;
        onSeasonSelectedListener = null;
        seasonDetails = null;
        super.onDestroy();
    }

    private void onSeasonDetailsFetched(CollectionResponse collectionResponse) {
        // The fetched season replaces any season passed in the arguments, then the list is rebuilt
        // and the listener is told.
        seasonDetails = collectionResponse.getSelectedSeason();
        setupSeasonDetails();
        sendToListener();
    }

    /**
     * items must be non-null. A non-empty list shows the tab row and becomes the clips list, while
     * an empty one hides the tabs and leaves clips untouched.
     */
    private void onSeasonClipsFetched(List<CollectionPageListItem> items) {
        if (!items.isEmpty()) {
            tabsLayout.setVisibility(View.VISIBLE);
            tabsLayout.invalidate();
            clips = items;
        } else {
            tabsLayout.setVisibility(View.GONE);
        }
    }

    private void setProgress(final Boolean progress) {
        // progress must be non-null, since the ternary unboxes it.
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    private void sendToListener() {
        // Needs both a listener and loaded season details; otherwise nothing is sent.
        if (onSeasonSelectedListener != null && seasonDetails != null) {
            onSeasonSelectedListener.onSeasonSelected(seasonDetails, position);
        }
    }

    /**
     * Needs a non-null seasonDetails and an attached fragment, because requireContext throws
     * otherwise.
     */
    private void setupSeasonDetails() {
        // Builds a new list on each call, with one item per episode in order, so a season with
        // three episodes gives three items.
        episodes = new ArrayList<>();
        Episode[] eps = seasonDetails.getEpisodes();
        for (Episode episode : eps) {
            CollectionPageListItem item = EpisodeExtensionsKt.toCollectionItem(episode, requireContext());
            episodes.add(item);
        }

        // Before onCreateView the adapter is null and the list is only stored for onCreateView to
        // hand over. Playback data that has already arrived is reapplied along with the new items.
        if (adapter != null) {
            adapter.setItems(episodes);
            if (playbackItems != null) {
                adapter.setPlaybackItems(playbackItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onListItemClicked(CollectionPageListItem item) {
        // Only VIDEO and CLIP items start playback; clicks on any other type are ignored.
        if (item.getType() == Items.Type.VIDEO || item.getType() == Items.Type.CLIP) {
            playFullScreenVideo(item, SCREEN_NAME);
        }
    }

    @Override
    public void onMoreMenuClick(Items item, View view, MorePopupMenu.Option... options) {
        // The base handler receives the popup options plus two actions: play the item's collection
        // item full screen, or share its URL.
        handleMoreMenuItemClick(
                item,
                view,
                options,
                () -> playFullScreenVideo(item.getCollectionItem(), SCREEN_NAME),
                () -> shareManager.shareUrl(requireContext(), item));
    }
}
