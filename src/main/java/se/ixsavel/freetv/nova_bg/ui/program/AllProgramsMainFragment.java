/*
 * Shows the all-programmes screen as a tab strip over a ViewPager, built once the view model
 * delivers the screen's filter list. The request starts in onCreate, while the view observes
 * results and errors through its view lifecycle, so a recreated view gets the last response again
 * and rebuilds its tabs without a new request. Child pages call setProgress to toggle the spinner,
 * and the toolbar's search item leads to the search screen.
 */
package se.ixsavel.freetv.nova_bg.ui.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nova.core.api.response.screen.ScreensResponse;
import nova.core.utils.extensions.NavControllerExtensionsKt;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.AllProgramsPagerAdapter;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewModel;

/**
 * All programmes (nav_programs): one tab per filter of the all-programs screen; the first tab is
 * the A–Z page, the others one category each. The pages report their loading here.
 */
public class AllProgramsMainFragment extends NovaPlayFragment {

    private ProgramViewModel viewModel;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model and its loaded data outlive view
        // recreation for as long as the fragment stays.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProgramViewModel.class);
        // Only the screen's filters are used here; each page loads its own filtered screen.
        viewModel.getScreen(screenNumberProvider.getMobileAllProgramsScreenId(), 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.view_pager);
        progressBar = view.findViewById(R.id.progress);
        // Tied to the view lifecycle, so the observers go away with the view and no callback
        // touches a destroyed TabLayout or ViewPager.
        viewModel.getMainScreenResponse().observe(getViewLifecycleOwner(), this::addTabs);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // navController comes from the base class and may be null, in which case the tap is
        // ignored; the super result is returned either way, so the item is not reported as handled
        // here.
        if (item.getItemId() == R.id.action_search && navController != null) {
            NavControllerExtensionsKt.safeNavigate(navController,
                    AllProgramsMainFragmentDirections.actionNavProgramsToSearchFragment());
        }
        return super.onOptionsItemSelected(item);
    }

    private void addTabs(ScreensResponse screensResponse) {
        // Each response gets a new adapter; the child fragment manager keeps the pages owned by
        // this fragment, and only the visible page reaches the resumed state.
        viewPager.setAdapter(new AllProgramsPagerAdapter(getChildFragmentManager(), screensResponse,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setProgress(Boolean show) {
        if (progressBar != null) {
            // A null Boolean counts as false and hides the bar; calls made before onCreateView
            // find no bar and are dropped.
            progressBar.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
        }
    }
}
