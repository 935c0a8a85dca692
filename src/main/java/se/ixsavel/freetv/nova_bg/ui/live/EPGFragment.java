/*
 * Loads a channel's week of EPG once per fragment and shows it as day tabs. The request goes out
 * in onCreate with the videoId argument. Each response replaces the pager's adapter and rebuilds
 * the tabs, while progress and errors come from the same view model.
 */
package se.ixsavel.freetv.nova_bg.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nova.core.api.response.programs_epg.AllProgramEPGResponse;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.EPGPagerAdapter;
import se.ixsavel.freetv.nova_bg.viewmodel.program.EPGViewModel;

/**
 * A channel's EPG for the coming week (destination epgFragment, argument videoId): one tab per
 * day, today first, each day an EPGItemFragment.
 */
public class EPGFragment extends NovaPlayFragment {

    private static final String ARG_VIDEO_ID = "videoId";
    private static final String SCREEN_NAME = "EPG";

    private EPGViewModel viewModel;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EPGViewModel.class);
        // requireArguments throws when the fragment was opened without arguments; a missing
        // videoId reaches the view model as null.
        viewModel.getWeekEPG(requireArguments().getString(ARG_VIDEO_ID));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epg, container, false);
        tabLayout = view.findViewById(R.id.today_tabs);
        viewPager = view.findViewById(R.id.today_view_pager);
        progressBar = view.findViewById(R.id.progress);
        // Observed with the view's lifecycle, so a destroyed view's pager is never updated.
        viewModel.getEpgResponse().observe(getViewLifecycleOwner(), this::showEPG);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getProgress().observe(getViewLifecycleOwner(), show ->
                progressBar.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
    }

    private void showEPG(AllProgramEPGResponse response) {
        // Only the visible day's fragment is resumed, and the pages live in the child fragment
        // manager, so they go away with this fragment.
        viewPager.setAdapter(new EPGPagerAdapter(requireContext(), getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, response));
        // The tab titles come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
