/*
 * Loads a screen, then fetches every topic of every layout and gathers the topic responses into
 * one map keyed by layout index, which is published as a whole. getScreen resets the shared state,
 * posts the raw screen response and starts one request per topic. Each topic's href goes into a
 * pending list before its request and leaves it when the request succeeds or fails. The request
 * flagged as last calls sendAllHomeDataToView, which waits for the pending list to empty and then
 * posts the map, or an error if the map is empty. Within a layout, responses are kept in topic
 * order by a parallel list of stored indexes.
 */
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

@Deprecated
public class ScreenViewModel extends RxAndroidViewModel {

    /**
     * Published result: layout index mapped to the layout paired with its topic responses; the
     * posted map is a TreeMap, so it iterates in layout order.
     */
    private MutableLiveData<Map<Integer, Map.Entry<Layout, List<TopicResponse>>>> screenResponseMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ScreensResponse> mainScreenResponse = new MutableLiveData<>();
    /**
     * Hrefs of topic requests still running; the list is synchronized, so each add, remove and
     * isEmpty call is atomic across the callbacks that touch it.
     */
    private List<String> finishedAllTopicsPathsList;
    /**
     * Size passed to every topic request of the current load, together with offset 0.
     */
    private int topicsLimit;
    private Map<Integer, Map.Entry<Layout, List<TopicResponse>>> integerEntryMap;
    /**
     * Topic indexes already stored per layout, kept ascending and parallel to the response lists.
     */
    private Map<Integer, List<Integer>> storedTopicIndexes;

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
        // All three collections are replaced on every call, so a new load starts with no pending
        // hrefs and no stored responses.
        finishedAllTopicsPathsList = Collections.synchronizedList(new ArrayList<>());
        integerEntryMap = new TreeMap<>();
        storedTopicIndexes = new TreeMap<>();

        addDisposable(getCommonRepository().getScreens(screenId).subscribe(response -> {
            mainScreenResponse.postValue(response);
            Layout[] layouts = response.getLayouts();
            // Index of the last layout with at least one topic; for example, topic counts [2, 0,
            // 3, 0] give 2, and -1 means no layout has topics.
            int lastLayoutWithTopics = -1;
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i].getTopics().length > 0) {
                    lastLayoutWithTopics = i;
                }
            }
            if (lastLayoutWithTopics == -1) {
                getProgress().postValue(false);
                screenResponseMutableLiveData.postValue(integerEntryMap);
            }

            for (int i = 0; i < layouts.length; i++) {
                Topic[] topics = layouts[i].getTopics();

                for (int j = 0; j < topics.length; j++) {

                    // Only the final topic of the last layout that has topics triggers
                    // publishing; a screen without any topics is published right away.
                    boolean isLast = i == lastLayoutWithTopics && j == topics.length - 1;
                    getTopic(topics[j], i, j, layouts[i], isLast);
                }
            }
        }, e -> {
            // A failed screen load clears progress and starts no topic requests.
            getError().postValue(e.getMessage());
            getProgress().postValue(false);
        }));
    }

    /**
     * Starts one topic request with 0 and topicsLimit and merges its response into integerEntryMap
     * under layoutIndex, holding the map's lock so concurrent responses cannot interleave their
     * updates.
     */
    private void getTopic(Topic topic, int layoutIndex, int topicIndex, Layout layout, boolean isLast) {
        String href = topic.getScreenLinks().getSelf().getHref();
        // Added before the request starts, so the pending list cannot look empty while this
        // request is in flight; a duplicate href is added once per topic, and each finished
        // request removes one occurrence.
        finishedAllTopicsPathsList.add(href);
        addDisposable(getCommonRepository().getTopic(
                topic,
                0,
                topicsLimit).subscribe(response -> {

            // add to the layout's existing responses or start a new entry for it
            synchronized (integerEntryMap) {
                List<Integer> indexes = storedTopicIndexes.get(layoutIndex);
                if (indexes == null) {
                    indexes = new ArrayList<>();
                    storedTopicIndexes.put(layoutIndex, indexes);
                }
                // When topicIndex is absent, binarySearch returns -(insertion point) - 1 and this
                // recovers the insertion point; for example, stored [0, 2] and topicIndex 1 give
                // -2, so position is 1 and the list becomes [0, 1, 2].
                int position = -Collections.binarySearch(indexes, topicIndex) - 1;
                indexes.add(position, topicIndex);
                if (integerEntryMap.containsKey(layoutIndex)) {
                    List<TopicResponse> topicResponses = integerEntryMap.get(layoutIndex).getValue();
                    if (topicResponses != null) {
                        // Inserted after the stored responses of lower topic indexes.
                        topicResponses.add(position, response);
                    }
                } else {
                    // First response for this layout; its index list was just created holding only
                    // topicIndex, so the two lists stay parallel.
                    List<TopicResponse> responses = new ArrayList<>();
                    responses.add(response);
                    integerEntryMap.put(layoutIndex, new AbstractMap.SimpleEntry<>(layout, responses));
                }
            }

            // Removed after the entry is stored, so the waiting loop cannot end before this
            // response is in the map.
            finishedAllTopicsPathsList.remove(href);
            if (isLast) {
                sendAllHomeDataToView();
            }
        }, e -> {
            // A failed topic still leaves the pending list, so the waiting loop can end; its
            // layout may then hold fewer responses than it has topics.
            finishedAllTopicsPathsList.remove(href);
            getError().postValue(e.getMessage());
            if (isLast) {
                sendAllHomeDataToView();
            }
        }));
    }

    /**
     * Spins until the pending list is empty, then clears progress and posts either the collected
     * map or the repository's error message when no topic response was stored; it runs on the
     * thread of the callback for the last topic.
     */
    private void sendAllHomeDataToView() {
        // wait until every pending topic request has finished
        while (true) {
            if (finishedAllTopicsPathsList.isEmpty()) {
                break;
            }
        }
        getProgress().postValue(false);
        if (this.integerEntryMap == null || this.integerEntryMap.isEmpty()) {
            getError().postValue(getCommonRepository().getErrorMessage());
        } else {
            screenResponseMutableLiveData.postValue(this.integerEntryMap);
        }
    }
}
