/*
 * Shows one home-screen row for a single layout. The layout and an AVOD flag arrive in the
 * arguments bundle, onCreate asks TopicsViewModel to fetch that layout's topics, and onViewCreated
 * observes the result. onTopicsFetched merges every topic's items into one list, builds or
 * refreshes a HorizontalList in the container, and connects item clicks, see-all and login state
 * to the listeners and mainViewModel. Playback data from screensViewModel is cached, so it reaches
 * the list whichever of the two arrives first. update() fetches again and re-attaches the
 * observer, because the first delivery detaches it.
 */
package se.ixsavel.freetv.nova_bg.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nova.core.R;
import nova.core.api.response.Playback;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicResponse;
import nova.core.di.ViewModelFactory;
import nova.core.utils.AccountHandler;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.HorizontalList;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel;

public class HorizontalListFragment extends NovaPlayFragment {

    public static final String ARG_LAYOUT = "arg_layout";
    public static final String ARG_SHOULD_DISPLAY_A_VOD_SECTION = "arg_should_display_avod_section";

    private TopicsViewModel viewModel;
    private ViewGroup containerView;
    private Layout layout;
    @Inject
    ViewModelFactory viewModelFactory;
    private HorizontalList horizontalList;
    private ItemsListener itemsListener;
    private MoreMenuListener moreMenuListener;
    /**
     * Read from the arguments in onCreate, defaulting to false when the key is absent, and handed
     * to the HorizontalList constructor.
     */
    private boolean shouldDisplayAVodSection;
    /**
     * Latest playback map from screensViewModel, kept so that a list built after the map arrives
     * still receives it in onTopicsFetched.
     */
    private Map<String, Playback> playbackItems;

    /**
     * The listeners are set directly on the instance and are not stored in the bundle, so an
     * instance recreated from saved state has them null. itemsListener is null-checked before each
     * use.
     */
    public static HorizontalListFragment newInstance(Layout layout, ItemsListener itemsListener,
                                                     MoreMenuListener moreMenuListener,
                                                     boolean shouldDisplayAVodSection) {
        HorizontalListFragment fragment = new HorizontalListFragment();

        Bundle args = new Bundle();
        fragment.setItemsListener(itemsListener);
        fragment.setMoreMenuListener(moreMenuListener);

        args.putSerializable(HorizontalListFragment.ARG_LAYOUT, layout);
        args.putBoolean(HorizontalListFragment.ARG_SHOULD_DISPLAY_A_VOD_SECTION, shouldDisplayAVodSection);

        fragment.setArguments(args);
        return fragment;
    }

    public void setItemsListener(ItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    public void setMoreMenuListener(MoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the ViewModelProvider call, which needs viewModelFactory.
        NovaPlayApplication.injector.inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TopicsViewModel.class);

        // If the arguments are missing or the layout is null, the short network error is shown and
        // no topics are requested.
        if (getArguments() != null) {
            layout = (Layout) getArguments().getSerializable(ARG_LAYOUT);
            shouldDisplayAVodSection = getArguments().getBoolean(ARG_SHOULD_DISPLAY_A_VOD_SECTION, false);
            if (layout != null) {
                viewModel.fetchTopicsForLayout(layout);
            } else {
                showError(getString(R.string.error_network_short));
            }
        } else {
            showError(getString(R.string.error_network_short));
        }
    }

    /**
     * Call this only while the view exists, because getViewLifecycleOwner throws otherwise. The
     * observer is attached again because onTopicsFetched drops it on its first delivery.
     */
    public void update() {
        if (layout != null) {
            viewModel.fetchTopicsForLayout(layout);
            viewModel.getTopics().observe(getViewLifecycleOwner(), this::onTopicsFetched);
        } else {
            showError(getString(R.string.error_network_short));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(se.ixsavel.freetv.nova_bg.R.layout.fragment_home_collection, container, false);
        this.containerView = view.findViewById(se.ixsavel.freetv.nova_bg.R.id.collection_container);
        // The observer is tied to the view lifecycle. If the list already exists, each new map is
        // pushed to it at once; otherwise the map waits in playbackItems.
        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), playbackItems -> {
            this.playbackItems = playbackItems;
            if (horizontalList != null)
                horizontalList.setPlaybackItems(playbackItems);
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.getTopics().observe(getViewLifecycleOwner(), this::onTopicsFetched);
    }

    private void onTopicsFetched(List<TopicResponse> topics) {
        // On the first delivery the container is still empty, so the observer is removed and later
        // topic changes are ignored until update() observes again. On later deliveries the
        // container holds the old list and is cleared before the list is re-added.
        if (containerView.getChildCount() == 0) {
            viewModel.getTopics().removeObservers(getViewLifecycleOwner());
        } else {
            containerView.removeAllViews();
        }
        List<Items> items = new ArrayList<>();
        // Taken from the layout's first topic, so the layout needs at least one topic or this
        // indexing throws.
        String seeAllLink = this.layout.getTopics()[0].getScreenLinks().getSelf().getHref();
        // Ends as the slug of the last topic in the loop, and stays null when topics is empty.
        String slug = null;
        int totalItems = 0;
        // Merges all topics into one list in order, tags each item with the layout title as its
        // category, and sums each topic's reported total. For example, two topics with 10 loaded
        // items each and totals of 30 and 5 give 20 items against 35.
        for (TopicResponse topic : topics) {
            slug = topic.getSlug();
            for (int x = 0; x < topic.getItems().length; x++) {
                Items item = topic.getItems()[x];
                item.setCategory(layout.getTitle());
                items.add(item);
            }
            totalItems += topic.getTotalItems();
        }
        // With no items nothing is added, so after a later delivery the cleared container stays
        // empty.
        if (items.size() > 0) {
            if (horizontalList == null) {
                horizontalList = new HorizontalList(requireContext(), moreMenuListener, shouldDisplayAVodSection)
                        .setTitle(this.layout.getTitle())
                        .setListData(items, layout)
                        .setItemOnClickAction(item -> {
                            if (itemsListener != null) {
                                itemsListener.onItemClicked(item);
                            }
                        })
                        .setItemOnClickAction(item -> {
                            // Before forwarding the click, this writes HOME under generic_category
                            // in the private KEY preferences file. commit writes synchronously on
                            // the calling thread.
                            if (itemsListener != null) {
                                SharedPreferences sharedPreferences = getContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("generic_category", "HOME");
                                editor.commit();
                                itemsListener.onItemClicked(item);
                            }
                        })
                        .setIsLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);
            } else {
                horizontalList.setIsLoggedIn(mainViewModel.getUserAccountHandler().isLoggedIn);
                horizontalList.setTitle(this.layout.getTitle());
                horizontalList.setListData(items, layout);
            }
            if (playbackItems != null) {
                horizontalList.setPlaybackItems(playbackItems);
            }
            // See-all is offered only when fewer items were loaded than the topics report. In the
            // 20-of-35 example the handler is set, and it forwards the last topic's slug together
            // with the first topic's self link.
            if (items.size() < totalItems) {
                String finalSlug = slug;
                horizontalList.setSeeAllClickAction(seeAllSlug -> {
                    if (itemsListener != null) {
                        itemsListener.onSeeAllClicked(seeAllSlug, seeAllLink, finalSlug);
                    }
                });
            }

            // A view can have only one parent, so addView would throw if the reused list were
            // still attached; its old parent is emptied first.
            if (horizontalList.getParent() != null) {
                ((ViewGroup) horizontalList.getParent()).removeAllViews();
            }
            containerView.addView(horizontalList);
        }


        // This repeats the see-all setup above, and is skipped while horizontalList is still
        // null.
        if (horizontalList != null && items.size() < totalItems) {
            String finalSlug = slug;
            horizontalList.setSeeAllClickAction(seeAllSlug -> {
                if (itemsListener != null) {
                    itemsListener.onSeeAllClicked(seeAllSlug, seeAllLink, finalSlug);
                }
            });
        }

        // For the watch-later topic, the items are published to the shared mainViewModel list, and
        // later changes to that list replace the row's data. setValue must run on the main thread.
        if (slug != null && slug.equals("watch-later")) {
            mainViewModel.getWatchLaterItems().setValue(items);
            // Copied into a local because lambdas need an effectively final variable. It is null
            // when no items were ever shown, and the observer then does nothing.
            HorizontalList finalHorizontalList = horizontalList;
            mainViewModel.getWatchLaterItems().observe(getViewLifecycleOwner(), tab -> {
                if (finalHorizontalList != null) {
                    finalHorizontalList.setListData(tab, layout);
                }
            });
        }
        // removeObservers drops every observer that this view lifecycle holds on the logged-in
        // user, so repeated deliveries leave exactly one. That one pushes each new login state to
        // the list.
        mainViewModel.getLoggedInUser().removeObservers(getViewLifecycleOwner());
        HorizontalList finalHorizontalList = horizontalList;
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), new Observer<AccountHandler>() {
            @Override
            public void onChanged(AccountHandler accountHandler) {
                if (finalHorizontalList != null) {
                    finalHorizontalList.setIsLoggedIn(accountHandler.isLoggedIn);
                }
            }
        });
    }
}
