/*
 * Shows the podcasts screen: the view model loads a screen description by id, and the renderer
 * turns each response into lists inside the container view. Click callbacks from those lists come
 * back here through the listener interfaces. They either navigate through
 * PodcastsFragmentDirections or hand the item to the shared click handler. The renderer lives for
 * the whole fragment, while the container, progress bar and observers belong to each view, so the
 * renderer is attached to the new container in every onCreateView.
 */
package se.ixsavel.freetv.nova_bg.ui.podcasts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.ItemsClickHandler;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.ScreenLayoutsRenderer;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.viewmodel.podcasts.PodcastsViewModel;

public class PodcastsFragment extends NovaPlayFragment implements
        ItemsListener, MoreMenuListener,
        ScreenLayoutsRenderer.RendererListener,
        ItemsClickHandler.FullScreenVideoPlayListener {

    /**
     * The same name goes to both trackers on every resume.
     */
    private static final String SCREEN_NAME = "Podcasts";

    private PodcastsViewModel viewModel;

    private ScreenLayoutsRenderer screenLayoutsRenderer;

    private LinearLayout listsContainer;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment rather than its view, so the screen loaded below stays in the
        // view model while the view is destroyed and recreated.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PodcastsViewModel.class);
        // Created once per fragment, not per view; its container is attached later in
        // onCreateView.
        screenLayoutsRenderer = new ScreenLayoutsRenderer(this);

        // The screen request starts in onCreate, before any observer exists; results wait in the
        // view model until onViewCreated subscribes.
        viewModel.getScreen(screenNumberProvider.getMobilePodcastsScreenId());
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View root = inflater.inflate(R.layout.fragment_podcasts, container, false);

        listsContainer = root.findViewById(R.id.podcastsContainer);
        progressBar =  root.findViewById(R.id.progress);

        // Read into a local because onDestroy clears the field; with a null renderer the new
        // container is simply left unattached.
        ScreenLayoutsRenderer thisScreenLayoutsRenderer = screenLayoutsRenderer;

        if (thisScreenLayoutsRenderer != null) {
            thisScreenLayoutsRenderer.attachListContainer(listsContainer);
        }

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are added once per view against the view lifecycle owner, so they are removed
        // when the view is destroyed.
        viewModel.getMainScreenResponse().observe(getViewLifecycleOwner(), this::addScreenLayouts);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another destination or from the
        // background is tracked again.
        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
    }

    @Override
    public void onDestroy() {
        // The renderer is destroyed and nulled before super.onDestroy, so a later addScreenLayouts
        // reads null and does nothing.
        ScreenLayoutsRenderer thisScreenLayoutsRenderer = screenLayoutsRenderer;

        if (thisScreenLayoutsRenderer != null) {
            thisScreenLayoutsRenderer.destroy();
            screenLayoutsRenderer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_podcasts, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the search item navigates here; every item, search included, still returns the
        // superclass result.
        if (item.getItemId() == R.id.action_search) {
            NavController nc = navController;

            if (nc != null) {
                nc.navigate(PodcastsFragmentDirections.actionNavPodcastsToSearchFragment());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemsFetched() {
        // Do nothing
    }

    @Override
    public void onItemClicked(Items item) {
        // Each direction carries the clicked item, so all three are rebuilt on every click before
        // handleItemClick runs; with a null handler the click is ignored.
        ItemsClickHandler thisItemsClickHandler = itemsClickHandler;

        if (thisItemsClickHandler != null) {
            thisItemsClickHandler.setRadioDirection(PodcastsFragmentDirections.actionNavPodcastsToLiveRadioPlayFragment(item));
            thisItemsClickHandler.setTvShowWithSeasonsDirection(PodcastsFragmentDirections.actionNavPodcastsToTvShowWithSeasons(item));
            thisItemsClickHandler.setProgramDetailDirection(PodcastsFragmentDirections.actionNavPodcastsToProgramDetailFragment(item));
            thisItemsClickHandler.setFullScreenVideoPlayListener(this);
            thisItemsClickHandler.handleItemClick(item);
        }
    }

    @Override
    public void onPlayFullScreenVideoItemClicked(Items item) {
        playFullScreenVideo(item, "");
    }

    @Override
    public void onSeeAllClicked(String listName, String topicPath, String slug) {
        NavController nc = navController;

        if (nc != null) {
            nc.navigate(PodcastsFragmentDirections.actionNavPodcastsToSeeAllFragment(listName, topicPath, slug));
        }
    }


    @Override
    public void onMoreMenuClick(Items items, View view, MorePopupMenu.Option... options) {
        // The first lambda plays the item full screen and the second shares it; neither runs here,
        // both go to handleMoreMenuItemClick with the chosen options.
        handleMoreMenuItemClick(
                items,
                view,
                options,
                () -> playFullScreenVideo(items, ""),
                () -> shareManager.shareUrl(requireContext(), items)
        );
    }

    @Override
    public void onScreenRenderingError() {
        // Any rendering failure is shown as the short network error message from the core
        // resources.
        displayErrorManager.showError(requireContext(), getString(nova.core.R.string.error_network_short));
    }

    @Override
    public void onLayoutRendered(Layout layout) {
        // Do nothing
    }

    @Override
    public void onScreenRendered() {
        // Do nothing
    }

    /**
     * This fragment is passed in two listener positions. requireContext and requireActivity throw
     * when the fragment is detached, so this must run while attached, as view-lifecycle observers
     * do.
     */
    private void addScreenLayouts(ScreensResponse screensResponse) {
        ScreenLayoutsRenderer thisScreenLayoutsRenderer = screenLayoutsRenderer;

        if (thisScreenLayoutsRenderer != null) {
            thisScreenLayoutsRenderer.addScreenLayouts(
                    requireContext(),
                    requireActivity().getSupportFragmentManager(),
                    this,
                    this,
                    screensResponse
            );
        }
    }

    /**
     * progressBar is set only in onCreateView; the observer is bound to the view lifecycle, so
     * updates arrive only while that view exists.
     */
    private void setProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
