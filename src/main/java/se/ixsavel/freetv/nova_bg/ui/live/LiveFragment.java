/*
 * Drives the live TV screen from the view model's screen responses. Each response rebuilds the
 * channel tabs and starts the player on its first linear layout. When the player reports the
 * channel's live item, the EPG for that item is fetched and shown as now and next. Picking a tab
 * asks for the screen filtered by that channel, which comes back along the same path.
 */
package se.ixsavel.freetv.nova_bg.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import nova.core.analytics.AnalyticsScreenNames;
import nova.core.analytics.facades.LiveTrackingFacade;
import nova.core.api.response.programs_epg.AllProgramEPGResponse;
import nova.core.api.response.programs_epg.Programs;
import nova.core.api.response.screen.Filter;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.topic.Items;
import nova.core.extensions.LayoutExtensionsKt;
import nova.core.utils.DateConverter;
import nova.core.utils.extensions.NavControllerExtensionsKt;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.ExpandableTextView;
import se.ixsavel.freetv.nova_bg.ui.custom.LiveTabsRenderer;
import se.ixsavel.freetv.nova_bg.ui.player.ExoPlayerFragment;
import se.ixsavel.freetv.nova_bg.utils.LiveVideoItemListener;
import se.ixsavel.freetv.nova_bg.viewmodel.live.LiveViewModel;

/**
 * Live TV: one tab per channel filter of the live screen; the selected channel's linear layout
 * plays in the embedded player, and its current and next programme come from the EPG. The EPG
 * title and channel name are stored for the player's live tracking.
 */
public class LiveFragment extends NovaPlayFragment implements LiveTabsRenderer.LiveTabListener,
        LiveVideoItemListener {

    private static final String SCREEN_NAME = AnalyticsScreenNames.LIVE_SCREEN_NAME;
    /**
     * The player is added under this tag so onLiveVideoItemFetched can find it again.
     */
    private static final String PLAYER_TAG = "LivePlayer";

    @Inject
    protected LiveTrackingFacade trackingFacade;

    private LiveViewModel viewModel;
    private LiveTabsRenderer liveTabsRenderer;
    private ProgressBar progressBar;
    private View epgContainer;
    private TextView nowTime;
    private TextView nowTitle;
    private ExpandableTextView nowInfo;
    private TextView nextTime;
    private TextView nextTitle;
    private ExpandableTextView nextInfo;

    /**
     * Kept across view re-creation, so the tabs are rebuilt with the same channel selected.
     */
    private Filter[] filters;
    /**
     * A tab click sets this before the new screen arrives, so addScreen keeps it instead of
     * picking the default again.
     */
    private Filter selectedFilter;
    /**
     * Stays null until the player reports an item, and opening the EPG does nothing before then.
     */
    private Items liveItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected before super.onCreate, so trackingFacade is set by the time any later lifecycle
        // callback runs.
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        // Paired with destroy in onDestroy, so the ads manager lives as long as this fragment
        // rather than its view.
        LiveScreenAdsManager.Companion.create();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LiveViewModel.class);
        // Requested in onCreate rather than per view, so re-creating the view sends no new
        // request.
        viewModel.getScreen(screenNumberProvider.getMobileLiveScreenId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        TabLayout tabLayout = view.findViewById(R.id.liveTvTabs);
        liveTabsRenderer = new LiveTabsRenderer(tabLayout, this);
        progressBar = view.findViewById(R.id.progress);
        epgContainer = view.findViewById(R.id.epgContainer);
        nowTime = view.findViewById(R.id.live_now_time);
        nowTitle = view.findViewById(R.id.live_now_title);
        nowInfo = view.findViewById(R.id.live_now_info);
        nextTime = view.findViewById(R.id.live_next_time);
        nextTitle = view.findViewById(R.id.live_next_title);
        nextInfo = view.findViewById(R.id.live_next_info);
        view.findViewById(R.id.live_next_program_today).setOnClickListener(v -> openEPG());
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These observers are bound to the view's lifecycle, so updates stop when the view is
        // destroyed and start again with the new one.
        viewModel.getMainScreenResponse().observe(getViewLifecycleOwner(), this::addScreen);
        viewModel.getProgramEPG().observe(getViewLifecycleOwner(), this::showNowAndNext);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, the screen name is written under generic_category in the
        // same preferences file that saveLivePreference uses.
        requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit()
                .putString("generic_category", SCREEN_NAME)
                .apply();
        trackingFacade.trackLiveScreen(SCREEN_NAME);
    }

    @Override
    public void onDestroyView() {
        // The renderer holds the old view's TabLayout, so it is destroyed and dropped here, and
        // onCreateView makes a new one.
        liveTabsRenderer.destroy();
        liveTabsRenderer = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LiveScreenAdsManager.Companion.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Without a controller there is no navigation, and the item still goes to super either
        // way.
        if (item.getItemId() == R.id.action_search && navController != null) {
            NavControllerExtensionsKt.safeNavigate(navController,
                    LiveFragmentDirections.actionNavLiveToSearchFragment());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first response brings the channel filters; the one marked selected (else the first)
     * starts as the chosen channel. Every response's linear layout goes to the player.
     */
    private void addScreen(ScreensResponse screen) {
        // A response with no filters keeps the earlier array, so the tabs survive a response that
        // carries none.
        if (screen.getFilters() != null && screen.getFilters().length > 0) {
            filters = screen.getFilters();
        }
        // Example: filters A, B (selected) and C give B, and with none selected A is used. Once
        // this is set, later responses don't change it.
        if (selectedFilter == null && filters != null) {
            selectedFilter = filters[0];
            for (Filter filter : filters) {
                if (filter.isSelected()) {
                    selectedFilter = filter;
                    break;
                }
            }
        }
        if (selectedFilter != null) {
            // The tabs are rebuilt from the kept filters on every response, with the chosen
            // channel's id marked.
            liveTabsRenderer.addLiveTabs(requireContext(), filters, selectedFilter.getId());
        }
        // Only the first linear layout is played; if there is none, the current player stays.
        for (Layout layout : screen.getLayouts()) {
            if (LayoutExtensionsKt.getTypeOrUnknown(layout) == Layout.Type.LINEAR) {
                showPlayer(layout);
                break;
            }
        }
    }

    private void showPlayer(Layout layout) {
        // The EPG box stays hidden until the new channel's programmes arrive in showNowAndNext.
        epgContainer.setVisibility(View.GONE);
        // replace removes the previous channel's player, and this fragment is passed as its
        // LiveVideoItemListener.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.livePlayerFragment, ExoPlayerFragment.newInstance(layout, this), PLAYER_TAG)
                .commit();
    }

    @Override
    public void onTabSelected(@NonNull Filter filter) {
        // The filtered screen comes back through addScreen, like the first one.
        selectedFilter = filter;
        viewModel.getScreenWithFilter(screenNumberProvider.getMobileLiveScreenId(), filter.getId());
    }

    /**
     * The player found the channel's live item: it gets the item, and the item's EPG is asked for
     * the current and next programme.
     */
    @Override
    public void onLiveVideoItemFetched(Items itemFetched) {
        liveItem = itemFetched;
        // This is null while the player's transaction has not yet run, and then only the stored
        // item and the EPG request go ahead.
        ExoPlayerFragment player = (ExoPlayerFragment) getChildFragmentManager().findFragmentByTag(PLAYER_TAG);
        if (player != null) {
            player.setItems(itemFetched);
        }
        // The tab's name is preferred, and the item title is used when no filter was chosen.
        saveLivePreference("LIVE_CHANNEL_NAME", selectedFilter != null ? selectedFilter.getName() : itemFetched.getTitle());
        viewModel.fetchProgramsEPG(itemFetched.getId());
    }

    /**
     * The programme on air is "now" (the first one when none is marked on air) and the one after
     * it is "next".
     */
    private void showNowAndNext(AllProgramEPGResponse response) {
        Programs[] programs = response.getPrograms();
        if (programs == null || programs.length == 0) {
            epgContainer.setVisibility(View.GONE);
            return;
        }
        // Example: A, B (on air) and C give now B and next C. If B were last, next is null and the
        // next fields are blanked. If none is on air, A is now.
        int nowIndex = 0;
        for (int i = 0; i < programs.length; i++) {
            if (programs[i].isOnAir()) {
                nowIndex = i;
                break;
            }
        }
        Programs now = programs[nowIndex];
        Programs next = nowIndex + 1 < programs.length ? programs[nowIndex + 1] : null;

        epgContainer.setVisibility(View.VISIBLE);
        nowTime.setText(DateConverter.getEPGTimeOfDay(now.getStartTime()));
        nowTitle.setText(now.getTitle());
        nowInfo.setInfoText(now.getDescription() != null ? now.getDescription() : "");
        // Overwritten on every EPG response, so the stored title follows the channel on screen.
        saveLivePreference("EPG_TITLE", now.getTitle());

        nextTime.setText(next != null ? DateConverter.getEPGTimeOfDay(next.getStartTime()) : "");
        nextTitle.setText(next != null ? next.getTitle() : "");
        nextInfo.setInfoText(next != null && next.getDescription() != null ? next.getDescription() : "");
    }

    private void openEPG() {
        // Both are needed: the item's id is the EPG's argument, which EPGFragment reads as
        // videoId.
        if (navController != null && liveItem != null) {
            NavControllerExtensionsKt.safeNavigate(navController,
                    LiveFragmentDirections.actionNavLiveToEpgFragment(liveItem.getId()));
        }
    }

    private void saveLivePreference(String key, String value) {
        requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit()
                .putString(key, value)
                .apply();
    }

    private void setProgress(Boolean show) {
        progressBar.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    }
}
