/*
 * Loads topics for a path one page at a time. The pagination handler decides whether a request may
 * start and which offset and limit it uses. The handler is locked on subscribe and unlocked in
 * doFinally, which runs on success, error or disposal. Each page's item count goes back to the
 * handler before the response is handed to onSuccess for topicResponse.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.see_all

import android.app.Application
import androidx.lifecycle.MutableLiveData
import nova.core.api.response.topic.TopicResponse
import nova.core.data.CommonRepository
import nova.core.extensions.lazyFast
import nova.core.viewmodels.RxAndroidViewModel
import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler
import javax.inject.Inject

class SeeAllViewModel @Inject constructor(application: Application,
                                          commonRepository: CommonRepository,
                                          private val paginationHandler: MobileAppPaginationHandler) :
        RxAndroidViewModel(application, commonRepository) {

    val topicResponse: MutableLiveData<TopicResponse> by lazyFast { MutableLiveData<TopicResponse>() }

    fun getTopics(topicPath: String) {
        // When the handler refuses, the call does nothing and progress is not raised.
        if (paginationHandler.canProceed()) {
            progress.postValue(true)
            val (offset, limit) = paginationHandler.calculateOffsetAndLimit()
            val disposable = commonRepository.getTopics(topicPath, offset, limit)
                    .doOnSubscribe { paginationHandler.lockPaginationUntilComplete() }
                    .doFinally { paginationHandler.unlockPaginationWhenComplete() }
                    .subscribe({
                        // The size of the received page is reported before onSuccess, so the next
                        // offset and limit are set up before observers react.
                        paginationHandler.setupNextPageWithPageItemsCount(it.items.size)
                        onSuccess(topicResponse, it)
                    }, {
                        onError(it.message)
                    })
            // The subscription is kept with the view model's other disposables.
            addDisposable(disposable)
        }
    }
}
