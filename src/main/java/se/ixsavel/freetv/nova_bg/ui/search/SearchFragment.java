/*
 * Runs a search screen. A query is sent to MobileAppSearchViewModel when the user presses Enter or
 * the search, done or go key. The view model's LiveData streams then drive the result list, the
 * progress bar, the empty-state text and the error display. Results build up in a
 * CollectionPageAdapter, which is cleared before each new query and extended page by page by a
 * scroll listener. Playback data and login state from shared view models are pushed into the same
 * adapter, followed by a full refresh.
 */
package se.ixsavel.freetv.nova_bg.ui.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nova.core.analytics.facades.SeasonTrackingFacade;
import nova.core.api.response.Playback;
import nova.core.api.response.topic.Items;
import nova.core.data.model.CollectionPageListItem;
import nova.core.extensions.ViewExtensionsKt;
import nova.core.utils.AccountHandler;
import nova.core.utils.LayoutManagerProvider;
import nova.core.utils.LogUtils;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.paging.PaginationListener;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.collection.adapter.CollectionPageAdapter;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.viewmodel.search.MobileAppSearchViewModel;

public class SearchFragment extends NovaPlayFragment implements MoreMenuListener {
    public static final String TAG = SearchFragment.class.getSimpleName();
    private static final String SCREEN_NAME = "Search";
    private static final String SCREEN_NAME_RESULTS = "Search results";

    @Inject
    protected SeasonTrackingFacade trackingFacade;

    private ImageView clearButton;
    private View emptyStateView;
    private EditText searchEditText;
    private ProgressBar progressBar;
    private MobileAppSearchViewModel searchViewModel;
    private CollectionPageAdapter adapter;
    /**
     * Latest playback map from screensViewModel, and null until that LiveData first emits after
     * onResume. It is handed to the adapter at construction and again after each page of results.
     */
    private Map<String, Playback> playbackItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the view model lookup because
        // viewModelFactory, used two lines down, is one of the injected fields.
        NovaPlayApplication.Companion.getInjector().inject(this);
        super.onCreate(savedInstanceState);
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(MobileAppSearchViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_search, container, false);
        searchEditText = root.findViewById(R.id.search_edit_text);
        clearButton = root.findViewById(R.id.search_clear_button);
        emptyStateView = root.findViewById(R.id.search_empty_state_text_view);
        progressBar = root.findViewById(R.id.progress);
        RecyclerView recyclerView = root.findViewById(R.id.search_recycler_view);
        LinearLayoutManager layoutManager = LayoutManagerProvider.INSTANCE.getLayoutManager(requireContext());
        recyclerView.addItemDecoration(LayoutManagerProvider.INSTANCE.getItemDecoration(requireContext()));
        recyclerView.setLayoutManager(layoutManager);
        // Stores the search screen as generic_category in the private "KEY" preferences and null
        // for category. commit writes synchronously before the adapter is built.
        SharedPreferences.Editor sharedPreferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit();
        sharedPreferences.putString("generic_category", SCREEN_NAME);
        sharedPreferences.putString("category", null);
        sharedPreferences.commit();
        // The adapter gets the current login flag, the click callback and this fragment as its
        // more-menu listener. playbackItems may still be null here because only the observer in
        // onResume sets it.
        adapter = new CollectionPageAdapter(trackingFacade,
                requireContext(),
                mainViewModel.getUserAccountHandler().isLoggedIn,
                this::onListItemClicked,
                this,
                playbackItems
        );
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(createPaginationListener(layoutManager));
        setListeners();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for each new view.
        searchViewModel.getEmptyState().observe(getViewLifecycleOwner(), this::setupEmptyState);
        searchViewModel.getProgress().observe(getViewLifecycleOwner(), this::setProgress);
        searchViewModel.getError().observe(getViewLifecycleOwner(), s -> showError(s));
        searchViewModel.getItemsLiveData().observe(getViewLifecycleOwner(), this::updateRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
        // Each new playback map replaces the stored one and, when the adapter exists, is pushed to
        // it with a full refresh.
        screensViewModel.getPlaybacksData().observe(getViewLifecycleOwner(), playbackItems -> {
            this.playbackItems = playbackItems;
            if (adapter != null) {
                adapter.setPlaybackItems(playbackItems);
                adapter.notifyDataSetChanged();
            }
        });
        searchEditText.requestFocus();
        showKeyboard(getContext());
    }

    @Override
    public void onPause() {
        // Clearing the text also fires the TextWatcher, which hides the clear button, so the field
        // is empty when the screen resumes.
        searchEditText.getText().clear();
        searchEditText.clearFocus();
        ViewExtensionsKt.hideKeyboard(searchEditText);
        super.onPause();
    }

    private void setListeners() {
        // Clearing the text leaves the current results in the list; only a new search empties the
        // adapter.
        clearButton.setOnClickListener(v -> searchEditText.getText().clear());

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The search, done and go editor actions all run the same search. Other actions return
        // false so their default handling still applies.
        TextView.OnEditorActionListener onEditorActionListener = (textView, i, keyEvent) -> {
            switch (i) {
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_GO:
                    return search(searchEditText.getText().toString());
            }
            return false;
        };
        searchEditText.setOnEditorActionListener(onEditorActionListener);

        // Only the key-down half of a hardware Enter press triggers a search, so the key-up event
        // of the same press does not search again.
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                return search(searchEditText.getText().toString());
            }
            return false;
        });
    }

    /**
     * Starts a query only when the text has a non-whitespace character. For example, "  " is
     * ignored, while " news " is sent to the view model untrimmed after the adapter is emptied.
     * The method returns false after a search and true for a blank query.
     */
    private boolean search(String query) {
        if (query.trim().length() > 0) {
            // Emptied first so the new query's first page is not appended after the previous
            // results.
            adapter.clear();
            searchViewModel.search(searchEditText.getText().toString());
            searchEditText.clearFocus();
            ViewExtensionsKt.hideKeyboard(searchEditText);
            return false;
        }
        return true;
    }

    /**
     * The flag is ignored while the adapter holds items. With 5 results shown, a true value leaves
     * the empty-state text untouched, so that text never appears over a non-empty list.
     */
    private void setupEmptyState(boolean emptyState) {
        if (emptyState) {
            LogUtils.logD(TAG, "No results.");
        }
        if (adapter.getItemCount() > 0) {
            LogUtils.logD(TAG, "Trying to set Empty Screen, but Adapter is not empty.");
            return;
        }
        emptyStateView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends each fetched page instead of replacing the list, then reapplies any known playback
     * map and refreshes every row.
     */
    private void updateRecyclerView(List<CollectionPageListItem> items) {
        LogUtils.logD(TAG, "On Items Fetched.");
        adapter.addItems(items);
        if (this.playbackItems != null) {
            adapter.setPlaybackItems(playbackItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The field is disabled while loading, so no new query can be typed mid-request. isLoading in
     * the pagination listener reads this same progress value.
     */
    private void setProgress(Boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        searchEditText.setEnabled(!show);
    }

    /**
     * Only VIDEO and CLIP items open, in full-screen playback, with the current query sent to both
     * trackers. Any other type is logged as an error and nothing else happens.
     */
    private void onListItemClicked(CollectionPageListItem itemsButton) {
        LogUtils.logD(TAG, "On Item clicked. Item = " + itemsButton.toString());
        if (itemsButton.getType() == Items.Type.VIDEO || itemsButton.getType() == Items.Type.CLIP) {
            eventTracker.clickScreen(SCREEN_NAME, searchEditText.getText().toString(), "");
            gemiusTracker.clickScreen(SCREEN_NAME, searchEditText.getText().toString(), "");
            playFullScreenVideo(itemsButton, SCREEN_NAME);
        } else {
            LogUtils.logE(TAG, "Item not Video type. Type = " + itemsButton.getType() + " . Not supported yet.");
        }
    }

    private PaginationListener createPaginationListener(LinearLayoutManager layoutManager) {
        return new PaginationListener(layoutManager, LayoutManagerProvider.INSTANCE.getPageSize()) {
            @Override
            public boolean isLoading() {
                // A progress LiveData that has no value yet counts as not loading.
                return searchViewModel.getProgress().getValue() != null ? searchViewModel.getProgress().getValue() : false;
            }

            @Override
            protected void loadMoreItems() {
                searchViewModel.fetchSearchItems();
            }

            @Override
            public boolean isLastPage() {
                // Always false, so the listener never treats the results as exhausted.
                // fetchSearchItems is asked for more whenever the listener decides to load.
                return false;
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each login-state change updates the adapter's logged-in flag and redraws all rows.
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), new Observer<AccountHandler>() {
            @Override
            public void onChanged(AccountHandler accountHandler) {
                adapter.setIsUserLoggedIn(accountHandler.isLoggedIn);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMoreMenuClick(Items items, View view, MorePopupMenu.Option... excludedActionOptions) {
        // Play from the more menu passes an empty screen name, whereas a direct tap passes
        // SCREEN_NAME. Share goes through the injected shareManager.
        MorePopupMenu.PlayVideoListener playAction = () -> playFullScreenVideo(items.getCollectionItem(), "");
        MorePopupMenu.ShareListener shareAction = () -> shareManager.shareUrl(requireContext(), items);
        handleMoreMenuItemClick(items, view, excludedActionOptions, playAction, shareAction);
    }
}
