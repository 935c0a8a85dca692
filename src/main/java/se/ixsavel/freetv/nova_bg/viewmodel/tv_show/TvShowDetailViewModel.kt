/*
 * Loads a TV show's episodes page by page, and the details of one season, and posts each result to
 * LiveData for the UI. Episode loads rely on the pagination handler: it decides whether to start,
 * supplies offset and limit, is locked while a request runs, and is told each page's size
 * afterwards.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.tv_show

import android.app.Application

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import nova.core.api.response.tv_show.CollectionResponse
import nova.core.api.response.tv_show.Episode
import nova.core.data.CommonRepository
import nova.core.viewmodels.RxAndroidViewModel

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler

class TvShowDetailViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository,
    private val paginationHandler: MobileAppPaginationHandler
) : RxAndroidViewModel(application, commonRepository) {

    val episodes: MutableLiveData<List<Episode>> = MutableLiveData()
    val selectedSeasonDetails: MutableLiveData<CollectionResponse> = MutableLiveData()

    fun fetchEpisodes(collectionId: String) {
        if (paginationHandler.canProceed()) {
            progress.postValue(true)
            val (offset, limit) = paginationHandler.calculateOffsetAndLimit()
            val disposable = commonRepository.getTvShowAllVideos(collectionId, offset, limit)
                .doOnSubscribe {
                    // Locking on subscribe and unlocking in doFinally, which runs on success,
                    // error or disposal, lets canProceed turn down a second call while this one is
                    // running.
                    paginationHandler.lockPaginationUntilComplete()
                }
                .doFinally {
                    paginationHandler.unlockPaginationWhenComplete()
                }
                .subscribe(
                    { response ->
                        paginationHandler.setupNextPageWithPageItemsCount(response.size)
                        // The page size is reported to the handler before observers get the
                        // episodes.
                        onSuccess(episodes, response)
                    },
                    { error ->
                        onError(error.message)
                    }
                )

            addDisposable(disposable)
        }
    }

    fun fetchTvShowSeasonDetails(collectionId: String) {
        // This call does not use the pagination handler.
        val disposable = commonRepository.getCollection(collectionId, null, 0, 0)
            .subscribe(
                { response ->
                    onSuccess(selectedSeasonDetails, response)
                },
                { error ->
                    onError(error.message)
                }
            )

        addDisposable(disposable)
    }
}
