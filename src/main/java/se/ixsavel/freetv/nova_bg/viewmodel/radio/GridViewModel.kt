/*
 * Loads pages of topic content for a layout and publishes each page to topicResponse. getTopics
 * reports the repository's error message when the layout has no topics, and otherwise starts a
 * paged fetch. The injected pagination handler supplies the offset and limit and decides whether
 * another page may be requested. Paging is locked for the life of each request, and the first
 * response's item count sets up the following page.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.radio

import android.app.Application

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import nova.core.api.response.screen.Layout
import nova.core.api.response.screen.Topic
import nova.core.api.response.topic.TopicResponse
import nova.core.data.CommonRepository
import nova.core.extensions.lazyFast
import nova.core.viewmodels.RxAndroidViewModel

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler

class GridViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository,
    private val paginationHandler: MobileAppPaginationHandler
) : RxAndroidViewModel(application, commonRepository) {

    /**
     * Created on first access, and holds the latest page of topic responses for observers.
     */
    val topicResponse by lazyFast { MutableLiveData<List<TopicResponse>>() }

    fun getTopics(layout: Layout) {
        if (layout.topics.isNotEmpty()) {
            fetchTopicResponseWithPagination(layout.topics)
        } else onError(commonRepository.errorMessage)
    }

    private fun fetchTopicResponseWithPagination(topics: Array<Topic>) {
        // When the handler refuses, nothing happens: no progress flag, no request and no error.
        if (paginationHandler.canProceed()) {
            progress.postValue(true)

            val (offset, limit) = paginationHandler.calculateOffsetAndLimit()

            val disposable = commonRepository.getTopics(topics, offset, limit)
                .doOnSubscribe {
                    // The lock is taken on subscribe and released in doFinally, which runs on
                    // success, error or disposal, so the handler is not left locked.
                    paginationHandler.lockPaginationUntilComplete()
                }
                .doFinally {
                    paginationHandler.unlockPaginationWhenComplete()
                }
                .subscribe({
                    // Only the first response's item count sets up the next page; an empty
                    // response list counts as an empty page.
                    paginationHandler.setupNextPageWithPageItemsCount(it.firstOrNull()?.items?.size ?: 0)

                    onSuccess(topicResponse, it)
                }, { error ->
                    onError(error.message)
                })

            addDisposable(disposable)
        }
    }

}
