package se.ixsavel.freetv.nova_bg.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.screen.Topic;
import nova.core.api.response.topic.TopicResponse;
import nova.core.data.CommonRepository;
import nova.core.viewmodels.RxAndroidViewModel;

/**
 * Topics of every layout are fetched in parallel and gathered into a map keyed by layout index,
 * which is published once the last topic finishes.
 */
@Deprecated
public class ScreenViewModel extends RxAndroidViewModel {

    private MutableLiveData<Map<Integer, Map.Entry<Layout, List<TopicResponse>>>> screenResponseMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ScreensResponse> mainScreenResponse = new MutableLiveData<>();
    private List<String> finishedAllTopicsPathsList;
    private int topicsLimit;
    /**
     * TreeMap keeps the layouts in ascending index order, so observers see them in screen order
     * whatever order responses arrive in.
     */
    private Map<Integer, Map.Entry<Layout, List<TopicResponse>>> integerEntryMap;

    public ScreenViewModel(Application application, final CommonRepository commonRepository) {
        super(application, commonRepository);
    }

    public LiveData<Map<Integer, Map.Entry<Layout, List<TopicResponse>>>> getScreenLiveData() {
        return screenResponseMutableLiveData;
    }

    public LiveData<ScreensResponse> getMainScreenResponse() {
        return mainScreenResponse;
    }

    public void getScreen(String screenId, int topicsLimit) {
        this.topicsLimit = topicsLimit;

        getProgress().postValue(true);
        // Synchronized because topic callbacks add and remove hrefs concurrently while the last
        // callback polls it for emptiness.
        finishedAllTopicsPathsList = Collections.synchronizedList(new ArrayList<>());
        integerEntryMap = new TreeMap<>();

        addDisposable(getCommonRepository().getScreens(screenId).subscribe(response -> {
            mainScreenResponse.postValue(response);
            Layout[] layouts = response.getLayouts();

            for (int i = 0; i < layouts.length; i++) {
                Topic[] topics = layouts[i].getTopics();

                for (int j = 0; j < topics.length; j++) {

                    // Only the final topic of the final layout triggers publishing; an empty
                    // layouts array or empty last layout means nothing is ever published and
                    // progress stays on.
                    boolean isLast = i == layouts.length - 1 && j == topics.length - 1;
                    getTopic(topics[j], i, j, layouts[i], isLast);
                }
            }
        }, e -> {
            getError().postValue(e.getMessage());
            getProgress().postValue(false);
        }));
    }

    private void getTopic(Topic topic, int layoutIndex, int topicIndex, Layout layout, boolean isLast) {
        String href = topic.getScreenLinks().getSelf().getHref();
        // The href is registered before subscribing so the pending list is non-empty until this
        // request completes.
        finishedAllTopicsPathsList.add(href);
        addDisposable(getCommonRepository().getTopic(
                topic,
                0,
                topicsLimit).subscribe(response -> {

            // Removed before the entry is stored, so the waiting loop can end before this response
            // is in the map.
            finishedAllTopicsPathsList.remove(href);

            // add to the layout's existing responses or start a new entry for it
            if (integerEntryMap.containsKey(layoutIndex)) {
                List<TopicResponse> topicResponses = integerEntryMap.get(layoutIndex).getValue();
                if (topicResponses != null) {
                    // Inserting at topicIndex requires all earlier topics of the layout to be
                    // present already; for example a response for index 2 arriving when the list
                    // holds one item throws IndexOutOfBoundsException.
                    topicResponses.add(topicIndex, response);
                }
            } else {
                List<TopicResponse> responses = new ArrayList<>();
                responses.add(response);
                integerEntryMap.put(layoutIndex, new AbstractMap.SimpleEntry<>(layout, responses));
            }
            if (isLast) {
                sendAllHomeDataToView();
            }
        }, e -> {
            // Failed topics still leave the pending list so the wait can finish, and the last
            // topic still publishes whatever was collected.
            finishedAllTopicsPathsList.remove(href);
            getError().postValue(e.getMessage());
            if (isLast) {
                sendAllHomeDataToView();
            }
        }));
    }

    /**
     * Runs on the thread of the last topic callback and busy-waits there until every other topic
     * request has removed its href.
     */
    private void sendAllHomeDataToView() {
        // wait until every pending topic request has finished
        while (true) {
            if (finishedAllTopicsPathsList.isEmpty()) {
                break;
            }
        }
        getProgress().postValue(false);
        // An empty map after all topics finished means every topic failed, so a generic repository
        // error is shown instead of data.
        if (this.integerEntryMap == null || this.integerEntryMap.isEmpty()) {
            getError().postValue(getCommonRepository().getErrorMessage());
        } else {
            screenResponseMutableLiveData.postValue(this.integerEntryMap);
        }
    }
}
