/*
 * Runs a search in two steps and pages through the results. handleSearchResults stores the first
 * layout's topics, and fetchSearchItems then requests pages of those topics through the pagination
 * handler. Each page is flattened into video and clip items, which are converted to list items and
 * posted, while emptyState and progress are updated. resetPaginationHandler lets the base class
 * start paging over.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.search

import android.app.Application

import javax.inject.Inject

import nova.core.api.response.screen.ScreensResponse
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.TopicResponse
import nova.core.data.CommonRepository
import nova.core.extensions.toCollectionPageListItem
import nova.core.extensions.getTypeOrUnknown
import nova.core.viewmodels.BaseSearchViewModel

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler

class MobileAppSearchViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository,
    private val paginationHandler: MobileAppPaginationHandler
) : BaseSearchViewModel(application, commonRepository) {

    override fun resetPaginationHandler() {
        paginationHandler.reset()
    }

    /**
     * Requires topics to be set, as handleSearchResults does; if it is null, the !! throws.
     */
    fun fetchSearchItems() {
        if (paginationHandler.canProceed()) {
            progress.postValue(true)
            val (offset, limit) = paginationHandler.calculateOffsetAndLimit()
            val disposable =
                commonRepository.getTopics(topics!!, offset = offset, limit = limit)
                    .doOnSubscribe {
                        paginationHandler.lockPaginationUntilComplete()
                    }
                    .doFinally {
                        paginationHandler.unlockPaginationWhenComplete()
                    }
                    .subscribe({ response ->
                        if (response.isNotEmpty()) {
                            paginationHandler.setupNextPageWithPageItemsCount(response[0].items.size)
                            handleTopicsResults(response)
                        } else onError("Няма намерени резултати")
                    }, { error ->
                        onError(error.message)
                    })

            addDisposable(disposable)
        }
    }

    private fun handleTopicsResults(topicResponses: List<TopicResponse>) {
        // For example, responses holding 3 and 0 items, where 2 of the 3 are VIDEO or CLIP, yield
        // a list of 2 items.
        val itemsList = topicResponses.filter { it.items.isNotEmpty() }
            .map { it.items }
            .flatMap { it.toList() }
            .filter { it.getTypeOrUnknown() == Items.Type.VIDEO || it.getTypeOrUnknown() == Items.Type.CLIP }
            .map {
                it.toCollectionPageListItem(getApplication<Application>())
            }

        emptyState.postValue(itemsList.isEmpty())
        // On an empty page the LiveData keeps its earlier items and only emptyState changes.
        itemsLiveData?.takeUnless { itemsList.isEmpty() }
            ?.postValue(itemsList)
        progress.postValue(false)
    }

    override fun handleSearchResults(screensResponse: ScreensResponse) {
        val layouts = screensResponse.layouts
        if (layouts.isEmpty()) onError(commonRepository.shortErrorMessage)
        else {
            // Only the first layout's topics are searched; any other layouts are ignored.
            topics = layouts[0].topics
            fetchSearchItems()
        }
    }

}
