/*
 * Base class for search screens: a non-empty query clears old topics and pagination, shows
 * progress and hands the repository result to the subclass.
 */
package nova.core.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import nova.core.api.response.screen.ScreensResponse
import nova.core.api.response.screen.Topic
import nova.core.data.CommonRepository
import nova.core.data.model.CollectionPageListItem

abstract class BaseSearchViewModel(application: Application, commonRepository: CommonRepository) : RxAndroidViewModel(application, commonRepository) {

    val itemsLiveData = MutableLiveData<List<CollectionPageListItem>>()
    protected var topics: Array<Topic> = emptyArray()

    fun search(searchQuery: String) {
        // An empty query is ignored, so earlier results and the progress state stay as they were.
        if (searchQuery.isNotEmpty()) {
            progress.postValue(true)
            topics = emptyArray()
            resetPaginationHandler()
            val disposable = commonRepository.getSearchResult(searchQuery).subscribe(
                {
                    // Only onError turns progress off here, so handleSearchResults has to clear
                    // progress itself.
                    handleSearchResults(it)
                },
                {
                    onError(it.message)
                })
            addDisposable(disposable)
        }
    }

    abstract fun resetPaginationHandler()

    protected abstract fun handleSearchResults(screensResponse: ScreensResponse)

}
