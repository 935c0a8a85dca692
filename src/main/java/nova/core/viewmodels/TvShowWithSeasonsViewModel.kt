/*
 * Loads a TV show's season details and one season's clips, and posts each result to its own
 * LiveData. Each fetch turns progress on when subscribed, sends success through onSuccess and
 * failure through onError, and registers its subscription for disposal. Both fetches share the one
 * progress flag, so it can turn off while the other request is still running.
 */
package nova.core.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import nova.core.api.response.tv_show.CollectionResponse
import nova.core.data.CommonRepository
import nova.core.data.TvShowsRepository
import nova.core.data.model.CollectionPageListItem
import nova.core.extensions.toCollectionPageListItem

class TvShowWithSeasonsViewModel @Inject constructor(application: Application, commonRepository: CommonRepository) :
    RxAndroidViewModel(application, commonRepository) {

    val seasons = MutableLiveData<List<CollectionResponse>>()
    val selectedSeasonDetails = MutableLiveData<CollectionResponse>()
    val seasonClips = MutableLiveData<List<CollectionPageListItem>>()

    fun fetchTvShowSeasonDetails(collectionId: String, seasonId: String? = null) {
        // Requires the injected repository to be a TvShowsRepository; any other type makes this
        // cast throw ClassCastException.
        val disposable = (commonRepository as TvShowsRepository).getCollection(collectionId, seasonId).doOnSubscribe {
            progress.postValue(true)
        }.subscribe(
            {
                onSuccess(selectedSeasonDetails, it)
            },
            {
                onError(it.message)
            }
        )
        addDisposable(disposable)
    }

    fun fetchTvShowSeasonClips(collectionId: String, seasonId: String) {
        val disposable = commonRepository.getTvShowClips(collectionId, seasonId).doOnSubscribe {
            progress.postValue(true)
        }.subscribe(
            {
                // Each clip is converted with the application context before the list is posted.
                onSuccess(seasonClips, it.map { clip -> clip.toCollectionPageListItem(getApplication()) })
            },
            {
                onError(it.message)
            }
        )
        addDisposable(disposable)
    }

}
