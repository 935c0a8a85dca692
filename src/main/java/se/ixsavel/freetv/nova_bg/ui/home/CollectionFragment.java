/*
 * Builds a screen section of collections from the topics fetched for a layout passed in the
 * fragment arguments. newInstance packs the layout and an AVOD-section flag into the arguments and
 * sets the two listeners directly on the instance; onCreate reads the arguments and starts the
 * fetch through the view model. onViewCreated observes the topics and the playback data, and each
 * topics emission rebuilds one collection list per topic inside a single group. Later playback and
 * login changes are pushed into the list held in the list field.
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

import nova.core.R;
import nova.core.api.response.Playback;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicResponse;
import nova.core.data.model.CollectionListItem;
import nova.core.utils.AccountHandler;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.CollectionGroup;
import se.ixsavel.freetv.nova_bg.ui.custom.CollectionList;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel;

/**
 * Fragment for displaying collections.
 */
public class CollectionFragment extends NovaPlayFragment {

    public static final String ARG_LAYOUT = "arg_layout";
    public static final String ARG_SHOULD_DISPLAY_A_VOD_SECTION = "arg_should_display_avod_section";

    /**
     * Cached from the playback observer so that lists built later by onTopicsFetched can receive
     * the latest map even if it arrived first.
     */
    private Map<String, Playback> playbackItems;
    /**
     * Holds the list built for the last topic of the latest emission, so playback and login
     * updates sent through this field reach only that list.
     */
    private CollectionList list;
    private ViewGroup containerView;
    private Layout layout;
    private boolean shouldDisplayAVodSection;

    private ItemsListener itemsListener;
    private TopicsViewModel viewModel;
    private MoreMenuListener moreMenuListener;

    /**
     * The listeners are stored on the instance rather than in the arguments bundle; only the
     * layout and the flag go into the bundle.
     */
    public static CollectionFragment newInstance(Layout layout, ItemsListener itemsListener, MoreMenuListener moreMenuListener, boolean shouldDisplayAVodSection) {
        CollectionFragment collectionFragment = new CollectionFragment();
        final Bundle args = new Bundle();
        collectionFragment.setItemsListener(itemsListener);
        collectionFragment.setMoreMenuListener(moreMenuListener);
        args.putSerializable(ARG_LAYOUT, layout);
        args.putBoolean(ARG_SHOULD_DISPLAY_A_VOD_SECTION, shouldDisplayAVodSection);
        collectionFragment.setArguments(args);
        return collectionFragment;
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
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TopicsViewModel.class);

        // Missing arguments or a missing layout show an error and return before any fetch, which
        // leaves layout null so update() also shows the error.
        if (getArguments() == null) {
            showError(getString(R.string.error_network_short));
            return;
        }

        layout = (Layout) getArguments().getSerializable(ARG_LAYOUT);

        if (layout == null) {
            showError(getString(R.string.error_network_short));
            return;
        }
        // A missing flag means the AVOD section is not shown.
        shouldDisplayAVodSection = getArguments().getBoolean(ARG_SHOULD_DISPLAY_A_VOD_SECTION, false);
        viewModel.fetchTopicsForLayout(layout);

    }

    /**
     * Refetches the topics; the observer registered in onViewCreated stays attached, so the new
     * result reaches the screen.
     */
    public void update() {
        if (layout != null) {
            viewModel.fetchTopicsForLayout(layout);
        } else {
            showError(getString(R.string.error_network_short));
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(se.ixsavel.freetv.nova_bg.R.layout.fragment_home_collection, container, false);
        containerView = root.findViewById(se.ixsavel.freetv.nova_bg.R.id.collection_container);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // onTopicsFetched writes into containerView, so the observer is registered only after
        // onCreateView has set that field.
        viewModel.getTopics().observe(getViewLifecycleOwner(), this::onTopicsFetched);

        // If no list has been built yet, the map is only cached; onTopicsFetched applies it to
        // each list it creates.
        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), playbackItems -> {
            this.playbackItems = playbackItems;
            if (list != null) {
                list.setPlaybackItems(playbackItems);
            }
        });
    }

    private void onTopicsFetched(List<TopicResponse> topics) {
        // The observer stays attached so later emissions after update() arrive here. On later
        // deliveries the previous group is cleared so collections are not stacked twice.
        if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
        }

        List<CollectionList> collectionLists = new ArrayList<>();
        // Each topic becomes one CollectionList. For example, a topic with three items gives one
        // HEADER entry and two ITEM entries; a topic with no items gives an empty list.
        for (TopicResponse topic : topics) {

            Items[] itemsArray = topic.getItems();

            // The first item of each topic is shown as its header
            List<CollectionListItem> itemsList = new ArrayList<>();

            for (int i = 0; i < itemsArray.length; i++) {
                Items item = itemsArray[i];
                if (i == 0) {
                    itemsList.add(new CollectionListItem(CollectionListItem.ItemType.HEADER, item));
                } else {
                    itemsList.add(new CollectionListItem(CollectionListItem.ItemType.ITEM, item));
                }
            }

            // The login state is read once when the list is built; later changes arrive through
            // the login observer registered at the end of this method.
            list = new CollectionList(getContext(), moreMenuListener, mainViewModel.getUserAccountHandler().isLoggedIn)
                    .setListData(itemsList)
                    .setHeaderItemOnClickAction(item -> {
                        if (itemsListener != null) {
                            itemsListener.onItemClicked(item.getItem());
                        }
                    })
                    .setItemOnClickAction(item -> {
                        if (itemsListener != null) {
                            // commit() writes synchronously so the values are stored before the
                            // click is passed on.
                            final SharedPreferences.Editor edit = getContext().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit();
                            edit.putString("generic_category", "HOME");
                            edit.putString("category", "Колекции");
                            edit.commit();
                            itemsListener.onItemClicked(item.getItem());
                        }
                    });

            if(playbackItems != null && list != null){
                list.setPlaybackItems(playbackItems);
            }

            collectionLists.add(list);
        }
        // All lists from one emission go into a single group, so a rebuild replaces the whole
        // section at once.
        containerView.addView(new CollectionGroup(requireContext(), collectionLists, shouldDisplayAVodSection));

        // Each topics emission registers a new login observer, so earlier ones are removed first;
        // without this, every refresh would add another observer on the same lifecycle.
        mainViewModel.getLoggedInUser().removeObservers(getViewLifecycleOwner());
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), new Observer<AccountHandler>() {
            @Override
            public void onChanged(AccountHandler accountHandler) {
                if (list != null) {
                    list.setIsLoggedIn(accountHandler.isLoggedIn);
                }
            }
        });
    }
}
