/*
 * Loads a program screen for one filter, then requests every topic of every layout at once and
 * gathers the answers into a map ordered by layout index, where each layout is paired with its
 * topic responses in topic order. getScreen resets the shared state and starts one getTopic
 * request per topic. The request flagged as the last topic of the last layout with topics calls
 * sendAllHomeDataToView, which waits until no topic path is pending and then posts the map or an
 * error. When pagination is requested, the handler supplies offset and limit and is locked while
 * each topic request runs.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.program

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.AbstractMap
import java.util.Collections
import java.util.TreeMap

import javax.inject.Inject

import nova.core.api.response.screen.Layout
import nova.core.api.response.screen.ScreensResponse
import nova.core.api.response.screen.Topic
import nova.core.api.response.screen.isTypeOf
import nova.core.api.response.topic.TopicResponse
import nova.core.data.CommonRepository
import nova.core.viewmodels.RxAndroidViewModel

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler

class ProgramViewPagerFragmentsViewModel @Inject constructor(
    application: Application, commonRepository: CommonRepository,
    private val paginationHandler: MobileAppPaginationHandler
) : RxAndroidViewModel(application, commonRepository) {
    private val screenResponseMutableLiveData = MutableLiveData<Map<Int, Map.Entry<Layout, List<TopicResponse>>>>()
    val screenLiveData: LiveData<Map<Int, Map.Entry<Layout, List<TopicResponse>>>> = screenResponseMutableLiveData
    /**
     * Paths of topic requests still in flight; the list is synchronized so adds and removes from
     * different callbacks do not interleave, and remove drops only one occurrence of a repeated
     * path.
     */
    private lateinit var finishedAllTopicsPathsList: MutableList<String>
    /**
     * Keyed by layout index; a TreeMap, so the posted map iterates in layout order, and it is
     * locked while topic callbacks write to it.
     */
    private lateinit var integerEntryMap: MutableMap<Int, Map.Entry<Layout, ArrayList<TopicResponse>>>
    private val mainScreenResponse = MutableLiveData<ScreensResponse>()
    fun getScreen(screenNumber: String, filterId: String, usePagination: Boolean) {
        // With pagination on, nothing is loaded while the handler says it cannot proceed.
        if (usePagination && !paginationHandler.canProceed()) return
        progress.postValue(true)
        // Each call starts with a new pending list and an empty map.
        finishedAllTopicsPathsList = Collections.synchronizedList(ArrayList())
        integerEntryMap = TreeMap()
        addDisposable(
            commonRepository.getFilterScreens(screenNumber, filterId).subscribe({ screensResponse: ScreensResponse ->
                mainScreenResponse.postValue(screensResponse)
                val layouts = screensResponse.layouts
                val pagingParams = getPagingParams(usePagination)
                val offset = pagingParams.first
                val limit = pagingParams.second
                // This is -1 when no layout has topics; then no topic request is made, and the
                // result is posted at once below.
                val lastLayoutWithTopics = layouts.indexOfLast { it.topics.isNotEmpty() }
                for (i in layouts.indices) {
                    val topics = layouts[i].topics
                    for (j in topics.indices) {
                        val topic = topics[j]
                        val layout = layouts[i]
                        // Example: layouts with 2, 0 and 3 topics give lastLayoutWithTopics 2, so
                        // only the call for i 2 and j 2 is flagged as last.
                        getTopic(
                            topic,
                            i,
                            j,
                            layout,
                            i == lastLayoutWithTopics && j == topics.size - 1,
                            offset,
                            limit
                        )
                    }
                }
                if (lastLayoutWithTopics == -1) {
                    sendAllHomeDataToView()
                }
            }) { throwable: Throwable ->
                error.postValue(throwable.message)
                progress.postValue(false)
            })
    }

    private fun getTopic(
        topic: Topic,
        position: Int,
        subPosition: Int,
        layout: Layout,
        isLastSentTopic: Boolean,
        offset: Int,
        limit: Int
    ) {
        val topicPath = topic.screenLinks.self.href
        finishedAllTopicsPathsList.add(topicPath)
        addDisposable(
            commonRepository.getTopic(topic, offset, getTopicLimit(layout, limit))
                .doOnSubscribe { paginationHandler.lockPaginationUntilComplete() }
                .doFinally { paginationHandler.unlockPaginationWhenComplete() }
                .subscribe({ topicResponse: TopicResponse ->
                    synchronized(integerEntryMap) {
                        if (integerEntryMap.containsKey(position)) {
                            val entry = integerEntryMap[position]
                            val list = entry?.value
                            // The index is capped at the list size, since earlier topics of this
                            // layout may not have arrived yet.
                            list?.add(minOf(subPosition, list.size), topicResponse)
                        } else {
                            val list = ArrayList<TopicResponse>()
                            list.add(topicResponse)
                            // The first response to arrive for a layout creates its entry,
                            // whatever its topic index.
                            integerEntryMap[position] =
                                AbstractMap.SimpleEntry(layout, list)
                        }
                    }
                    // Removed after the response is stored, so the wait for the last topic cannot
                    // end before it is in the map.
                    finishedAllTopicsPathsList.remove(topicPath)
                    if (isLastSentTopic) {
                        sendAllHomeDataToView()
                    }
                    // Each successful topic reports its item count to the handler so it can
                    // prepare the next page.
                    paginationHandler.setupNextPageWithPageItemsCount(topicResponse.items.size)
                }) { throwable: Throwable ->
                    finishedAllTopicsPathsList.remove(topicPath)
                    error.postValue(throwable.message)
                    if (isLastSentTopic) {
                        // A failed last topic still ends the load, so progress is turned off and
                        // whatever arrived is posted.
                        sendAllHomeDataToView()
                    }
                })
    }

    /**
     * Runs from the last topic's callback, or directly when there are no topics; the map is posted
     * only after the wait, so topics finishing after the flagged one are still included.
     */
    private fun sendAllHomeDataToView() {
        // Waits until every pending topic request has finished
        while (finishedAllTopicsPathsList.isNotEmpty()) {
        }
        progress.postValue(false)
        // An empty map, because every topic failed or none existed, is reported as the
        // repository's error message instead.
        if (integerEntryMap.isNotEmpty()) {
            screenResponseMutableLiveData.postValue(integerEntryMap)
        } else {
            error.postValue(commonRepository.errorMessage)
        }
    }

    private fun getPagingParams(usePagination: Boolean): Pair<Int, Int> {
        // Offset 0 and limit 0 are used when pagination is off or the handler cannot proceed.
        return if (usePagination && paginationHandler.canProceed()) {
            paginationHandler.calculateOffsetAndLimit()
        } else {
            Pair(0, 0)
        }
    }

    private fun getTopicLimit(layout: Layout, currentLimit: Int): Int {
        // Alphabetic layouts always ask for 250 items regardless of the paging limit; every other
        // type uses the limit passed in.
        return if (Layout.Type.ALPHABETIC.isTypeOf(layout.type)) {
            250
        } else {
            currentLimit
        }
    }
}
