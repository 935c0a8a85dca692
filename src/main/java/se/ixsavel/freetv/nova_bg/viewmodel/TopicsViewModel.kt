/*
 * Fetches the topics of a screen layout through the shared repository and publishes the result in
 * a lazily created LiveData. A flag drops calls made while a request is in flight, so at most one
 * topics request runs at a time per view model. The flag is cleared in doFinally, which runs after
 * success, error or disposal, so a new fetch is possible afterwards. Only the first page is
 * requested, with offset 0 and up to itemsLimit items.
 */
package se.ixsavel.freetv.nova_bg.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import nova.core.api.response.screen.Layout
import nova.core.api.response.topic.TopicResponse
import nova.core.data.CommonRepository
import nova.core.extensions.lazyFast
import nova.core.viewmodels.RxAndroidViewModel

open class TopicsViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository
) : RxAndroidViewModel(application, commonRepository) {

    private var isFetchingResults: Boolean = false

    val topics by lazyFast {
        MutableLiveData<List<TopicResponse>>()
    }

    @JvmOverloads
    fun fetchTopicsForLayout(layout: Layout, itemsLimit: Int = 20) {
        if (!isFetchingResults) {
            // With no topics, no request is made and the flag stays clear.
            if (layout.topics.isNotEmpty()) {
                isFetchingResults = true
                addDisposable(
                    commonRepository
                        .getTopics(topics = layout.topics, offset = 0, limit = itemsLimit)
                        .doOnSubscribe { progress.postValue(true) }
                        .doFinally { isFetchingResults = false }
                        .subscribe(
                            { onSuccess(topics, it) },
                            { onError(it.message) }
                        )
                )
            }
        }
    }


}
