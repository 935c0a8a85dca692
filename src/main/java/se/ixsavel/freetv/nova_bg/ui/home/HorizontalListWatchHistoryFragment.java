/*
 * Shows the watch-history row on the home screen, built from videos held in the local repository.
 * onCreate injects the repository and observes findAll with the fragment itself as owner, so the
 * list outlives view recreation; each delivery stores the videos and calls updateUI. updateUI
 * builds a WatchHistoryHorizontalList once per view, refreshes it on later deliveries, and
 * connects see-all and login state to the listener and mainViewModel. onCreateView drops the old
 * list so each new view gets a fresh one, and onViewCreated rebuilds it from the cached videos.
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

import java.util.List;

import javax.inject.Inject;

import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.utils.AccountHandler;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.WatchHistoryHorizontalList;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.utils.WatchHistoryListener;

public class HorizontalListWatchHistoryFragment extends NovaPlayFragment {
    private ViewGroup containerView;
    private WatchHistoryHorizontalList horizontalList;
    private WatchHistoryListener itemsListener;
    private MoreMenuListener moreMenuListener;
    /**
     * Latest list from the repository. It is kept across view recreation so onViewCreated can
     * redraw without waiting for a new delivery.
     */
    private List<WatchHistoryVideo> watchHistoryVideos;
    @Inject
    public WatchHistoryVideosRepository productRepository;

    /**
     * The listeners live only in fields, not in arguments; itemsListener is null-checked before
     * each use.
     */
    public static HorizontalListWatchHistoryFragment newInstance(WatchHistoryListener itemsListener, MoreMenuListener moreMenuListener) {
        HorizontalListWatchHistoryFragment fragment = new HorizontalListWatchHistoryFragment();
        fragment.setItemsListener(itemsListener);
        fragment.setMoreMenuListener(moreMenuListener);
        return fragment;
    }

    public void setItemsListener(WatchHistoryListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    public void setMoreMenuListener(MoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first because the repository is used later in this same method.
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        // Owned by the fragment rather than by its view. LiveData delivers only once the fragment
        // is started, which is after its view exists, so updateUI can use the container and the
        // view lifecycle owner.
        productRepository.findAll().observe(this, new Observer<List<WatchHistoryVideo>>() {
            @Override
            public void onChanged(List<WatchHistoryVideo> watchHistoryVideos) {
                HorizontalListWatchHistoryFragment.this.watchHistoryVideos = watchHistoryVideos;
                updateUI();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_collection, container, false);
        this.containerView = view.findViewById(R.id.collection_container);
        // The old list still belongs to the previous view hierarchy. Clearing it makes updateUI
        // build a new list and add it to this container.
        this.horizontalList = null;
        return view;
    }
    /**
     * Does nothing for a null or empty list, leaving any row already shown in place.
     */
    private void updateUI() {
        if (watchHistoryVideos != null && watchHistoryVideos.size() > 0) {
            String title = getString(nova.core.R.string.watch_history_text);
            if (horizontalList == null) {
                // The title also serves as the slug. The second click action writes HOME under
                // generic_category in the private KEY preferences before forwarding the video.
                horizontalList = new WatchHistoryHorizontalList(getContext(), moreMenuListener)
                        .setTitle(title)
                        .setSlug(title)
                        .setListData(watchHistoryVideos)
                        .setItemOnClickAction(video -> {
                            if (itemsListener != null) {
                                itemsListener.onVideoClicked(video);
                            }
                        })
                        .setItemOnClickAction(video -> {
                            if (itemsListener != null) {
                                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("generic_category", "HOME");
                                editor.commit();
                                itemsListener.onVideoClicked(video);
                            }
                        });
                containerView.addView(horizontalList);
            } else {
                horizontalList.setListData(watchHistoryVideos);
            }
            // See-all appears only at 20 or more videos: 20 sets the handler and 19 does not. The
            // handler passes the slug, the fixed string videos and the title.
            if (watchHistoryVideos.size() > 19) {
                horizontalList.setSeeAllClickAction(seeAllSlug -> {
                    if (itemsListener != null) {
                        itemsListener.onWatchHistorySeeAllClicked(seeAllSlug, "videos", title);
                    }
                });
            }
            // Drops all login observers of this view before adding one, so repeated updates leave
            // a single observer that pushes login state to the list.
            mainViewModel.getLoggedInUser().removeObservers(getViewLifecycleOwner());
            WatchHistoryHorizontalList finalHorizontalList = horizontalList;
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
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers videos that arrived before this view was made, for example after the view was
        // destroyed and recreated.
        if (watchHistoryVideos != null && watchHistoryVideos.size() > 0) {
            updateUI();
        }
    }
}
