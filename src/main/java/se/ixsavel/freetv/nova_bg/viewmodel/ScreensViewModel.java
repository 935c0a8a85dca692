/*
 * Exposes screen, bookmark, playback, follow and subscription data as LiveData and fills it from
 * CommonRepository requests. Most request methods set progress to true, subscribe through
 * addDisposable and post the response on success; they call postNetworkError for a null or
 * unsuccessful response, or onError with the exception message on failure. Playbacks are kept both
 * in playbacksData and in PlaybacksRepository; the repository seeds the LiveData at construction
 * and is updated on each fetch or add. Follow changes update FollowRepository, toggle the matching
 * push topic subscription and then reload the whole follow list.
 */
package se.ixsavel.freetv.nova_bg.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import nova.core.R;
import nova.core.api.response.Playback;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.subscriptions.Subscriptions;
import nova.core.api.response.topic.Items;
import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;
import nova.core.extensions.CollectionPageListItemExtensionsKt;
import nova.core.ui.more.FollowRepository;
import nova.core.utils.LogUtils;
import nova.core.viewmodels.RxAndroidViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScreensViewModel extends RxAndroidViewModel {

    /**
     * Receives both plain and filtered screen loads, so observers cannot tell which method
     * produced a value.
     */
    private final MutableLiveData<ScreensResponse> mainScreenResponse = new MutableLiveData<>();
    private final MutableLiveData<List<Items>> bookmarksResponse = new MutableLiveData<>();
    /**
     * Bookmark confirmed as added by the server, always posted as an Items even when the input
     * wrapped a collection item.
     */
    private final MutableLiveData<Items> addedBookmarksResponse = new MutableLiveData<>();
    /**
     * Bookmark confirmed as deleted, always posted as an Items in the same way as added ones.
     */
    private final MutableLiveData<Items> deletedBookmarksResponse = new MutableLiveData<>();

    public static final String DEFAULT_FILTER_ID = "0";
    private final PlaybacksRepository playbacksRepository;
    /**
     * Playback id mapped to playback; seeded from PlaybacksRepository in the constructor and
     * replaced or updated by getPlaybacks and addPlayback.
     */
    private MutableLiveData<HashMap<String, Playback>> playbacksData = new MutableLiveData<>();
    private final MutableLiveData<Subscriptions> subscriptionsResponse = new MutableLiveData<>();

    @Inject
    public ScreensViewModel(
            Application application,
            final CommonRepository commonRepository,
            PlaybacksRepository playbacksRepository
    ) {
        super(application, commonRepository);
        this.playbacksRepository = playbacksRepository;
        // postValue rather than setValue, so the seed works from any thread; observers see it once
        // it is dispatched on the main thread.
        playbacksData.postValue(playbacksRepository.getPlaybacks());
    }

    /**
     * Returned as MutableLiveData, so callers can also push values into it.
     */
    public MutableLiveData<ScreensResponse> getMainScreenResponse() {
        return mainScreenResponse;
    }

    public LiveData<List<Items>> getBookmarksResponse() {
        return bookmarksResponse;
    }

    public LiveData<Items> getAddedBookmarkResponse() {
        return addedBookmarksResponse;
    }

    public LiveData<Items> getDeletedBookmarkResponse() {
        return deletedBookmarksResponse;
    }

    public MutableLiveData<HashMap<String, Playback>> getPlaybacksData() {
        return playbacksData;
    }

    public LiveData<Subscriptions> getSubscriptionsResponse() {
        return subscriptionsResponse;
    }

    public void getScreen(String screenId) {
        getProgress().postValue(true);

        // A null response counts as a network failure; progress is cleared in both branches, in
        // the null case inside postNetworkError.
        addDisposable(getCommonRepository().getScreens(screenId)
                .subscribe(response -> {
                            if (response != null) {
                                mainScreenResponse.postValue(response);
                                getProgress().postValue(false);
                            } else {
                                postNetworkError();
                            }
                        }
                        , e -> onError(e.getMessage())));
    }

    public void getScreenWithFilter(String screenId, String filterId) {
        getProgress().postValue(true);

        // Same flow as getScreen, except that the repository request also carries filterId.
        addDisposable(getCommonRepository().getFilterScreens(screenId, filterId)
                .subscribe(response -> {
                            if (response != null) {
                                mainScreenResponse.postValue(response);
                                getProgress().postValue(false);
                            } else {
                                postNetworkError();
                            }
                        }
                        , e -> onError(e.getMessage())));
    }

    public void getPlaybacks() {
        getProgress().postValue(true);
        addDisposable(getCommonRepository().getPlaybacks()
                .subscribe(response -> {
                            if (response != null) {
                                // Keyed by id, so if two playbacks share an id the later one in
                                // the response wins; the new map replaces the content of both the
                                // repository and the LiveData.
                                HashMap<String, Playback> playbacks = new HashMap<>();
                                for (Playback playback : response) {
                                    playbacks.put(playback.getId(), playback);
                                }
                                playbacksRepository.setPlaybacks(playbacks);
                                playbacksData.postValue(playbacks);
                                getProgress().postValue(false);
                            } else {
                                postNetworkError();
                            }
                        }
                        , e -> onError(e.getMessage())));
    }

    public void addPlayback(String showId, String resourceId) {
        getProgress().postValue(true);
        addDisposable(getCommonRepository().addPlayback(showId, resourceId)
                .subscribe(response -> {
                            if (response != null) {
                                // Updates the map the LiveData currently holds in place, or a new
                                // one if none was set, and re-posts it so observers are notified;
                                // the repository receives the same entry separately.
                                HashMap<String, Playback> playbacks = playbacksData.getValue();
                                if (playbacks == null) {
                                    playbacks = new HashMap<>();
                                }
                                playbacks.put(response.getId(), response);
                                playbacksRepository.addPlayback(response.getId(), response);
                                playbacksData.postValue(playbacks);
                                getProgress().postValue(false);
                            } else {
                                postNetworkError();
                            }
                        }
                        , e -> onError(e.getMessage())));
    }

    public void addBookmark(Items items) {
        getProgress().postValue(true);
        // Uses the collection item's id when present, else the item's own id; either must be a
        // numeric string, because Integer.parseInt throws NumberFormatException otherwise, before
        // any request is made.
        int id = items.getCollectionItem() != null ? Integer.parseInt(items.getCollectionItem().getId()) :
                Integer.parseInt(items.getId());
        addDisposable(getCommonRepository().addBookmark(
                        id)
                .subscribe(response -> {
                            if (response != null) {
                                if (items.getCollectionItem() != null) {
                                    // The converted collection item is posted, not the wrapper
                                    // that was passed in.
                                    Items i = CollectionPageListItemExtensionsKt.toItems(items.getCollectionItem());
                                    addedBookmarksResponse.postValue(i);
                                } else {
                                    addedBookmarksResponse.postValue(items);
                                }
                                getProgress().postValue(false);
                            } else {
                                postNetworkError();
                            }
                        }
                        , e -> onError(e.getMessage())));
    }

    /**
     * Refreshes FollowRepository's follow list and cached ids; it neither touches progress nor
     * reports errors, so a failed refresh leaves the previous follow data in place.
     */
    public void getAllFollows(FollowRepository followRepository) {

        addDisposable(getCommonRepository().getFollows()
                .subscribe(response -> {
                            if (response != null) {
                                followRepository.setFollowItems(response);
                                followRepository.cacheFollowIds(response);
                            }
                        }
                        // ignore errors
                        , e -> {
                        }));
    }

    public void addFollow(Long tvShowId, FollowRepository followRepository) {

        // A null id does nothing at all, not even a progress update.
        if (tvShowId != null) {
            getProgress().postValue(true);
            addDisposable(getCommonRepository().addFollow(tvShowId)
                    .subscribe(response -> {
                                if (response != null) {
                                    // Adds the new follow locally, then subscribes to its push
                                    // topic; that callback only logs the result, and either way it
                                    // reloads the follow list from the server.
                                    followRepository.addToFollowList(response);

                                    // subscribe to firebase topic
                                    followRepository.subscribeTopicPushNotification(tvShowId,
                                            task -> {
                                                LogUtils.logD("Follow", "Firebase topic subscription" +
                                                        " to tvShowId = " + tvShowId + " is " +
                                                        (task.isSuccessful() ? "successful" : "unsuccessful"));
                                                // update the follow list
                                                getAllFollows(followRepository);
                                            });

                                    // Progress clears as soon as the push subscription has been
                                    // started, without waiting for its callback.
                                    getProgress().postValue(false);
                                } else {
                                    postNetworkError();
                                }
                            }
                            , e -> onError(e.getMessage())));
        }

    }

    public void deleteFollow(Long tvShowId, FollowRepository followRepository) {
        if (tvShowId != null) {
            getProgress().postValue(true);
            addDisposable(getCommonRepository().deleteFollow(tvShowId)
                    .subscribe(() -> {
                                // The delete request completes without a value, so the local
                                // removal depends on completion alone.
                                followRepository.removeFromFollowList(tvShowId);

                                // un-subscribe from firebase topic
                                followRepository.unsubscribeTopicPushNotification(tvShowId,
                                        task -> {
                                            LogUtils.logD("Follow", "Firebase topic UN subscription" +
                                                    " from tvShowId = " + tvShowId + " is " +
                                                    (task.isSuccessful() ? "successful" : "unsuccessful"));
                                            // update the follow list
                                            getAllFollows(followRepository);
                                        });
                                getProgress().postValue(false);
                            }
                            , e -> onError(e.getMessage())));
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; it replaces the whole list.
     */
    public void updateBookmarks(List<Items> bookmarks) {
        bookmarksResponse.setValue(bookmarks);
    }

    public void deleteBookmark(Items items) {
        getProgress().postValue(true);
        // Same id choice and numeric requirement as addBookmark.
        int id = items.getCollectionItem() != null ? Integer.parseInt(items.getCollectionItem().getId()) :
                Integer.parseInt(items.getId());
        // Uses a Retrofit Call with enqueue instead of an Rx stream, so this request is not
        // registered with addDisposable; a non-2xx response counts as a network error.
        getCommonRepository().deleteBookmark(id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    if (items.getCollectionItem() != null) {
                        Items i = CollectionPageListItemExtensionsKt.toItems(items.getCollectionItem());
                        deletedBookmarksResponse.postValue(i);
                    } else {
                        deletedBookmarksResponse.postValue(items);
                    }
                    getProgress().postValue(false);
                } else {
                    postNetworkError();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                onError(t.getMessage());
            }
        });
    }

    public void getSubscriptions() {

        // Unlike most methods, progress is not raised here but is cleared after every response; a
        // null response clears it twice, once inside postNetworkError.
        addDisposable(getCommonRepository().requestSubscriptions()
                .subscribe(response -> {
                    if (response != null) {
                        subscriptionsResponse.postValue(response);
                    } else {
                        postNetworkError();
                    }
                    getProgress().postValue(false);
                }, e -> onError(e.getMessage())));
    }

    /**
     * Posts the app's localized network error text and clears progress; it is used for null
     * responses and unsuccessful HTTP responses.
     */
    protected void postNetworkError() {
        getError().postValue(getApplication().getString(R.string.error_network));
        getProgress().postValue(false);
    }
}
