/*
 * Loads a brand screen for one filter and merges into it the layouts of every other, unselected
 * filter of that screen, so one response holds them all. getScreenWithFilter turns progress on and
 * subscribes to the merging Single on the io scheduler, then hands the result or the error message
 * to the base class's onSuccess or onError on the main thread. The Single makes its repository
 * calls one after another with blockingGet, so it relies on running off the main thread.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.branded

import android.app.Application

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import nova.core.api.response.screen.Layout
import nova.core.api.response.screen.ScreensResponse
import nova.core.data.CommonRepository
import nova.core.data.PlaybacksRepository
import nova.core.extensions.hasAtLeastOneTopicWithItems

import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel

class BrandMainViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository,
    playbacksRepository: PlaybacksRepository
) : ScreensViewModel(application, commonRepository, playbacksRepository) {
    fun getScreenWithFilter(screenNumber: String, filterId: String, brandId: String){
        progress.postValue(true)
        // The subscription is kept through addDisposable, and the merged response goes to
        // onSuccess together with the base class's mainScreenResponse.
        addDisposable(getAllLayoutsForEachScreenFilter(screenNumber,filterId, brandId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(
                { screenResponse: ScreensResponse ->
                    onSuccess(mainScreenResponse, screenResponse)
                },
                { throwable: Throwable ->
                    onError(throwable.message)
                }
            ))
    }
    private fun getAllLayoutsForEachScreenFilter(screenNumber: String,filterId: String, brandId: String): Single<ScreensResponse> {
        return Single.create { emitter: SingleEmitter<ScreensResponse> ->
            try {
                val screenResponse = commonRepository.getFilterScreens(screenNumber,filterId, brandId).blockingGet()
                val layouts = ArrayList<Layout>()
                //Installing first layout
                if (screenResponse.hasAtLeastOneTopicWithItems()) {
                    // Layouts of the requested filter come first, and only when at least one of
                    // its topics has items; otherwise they are dropped, but the response still
                    // serves as the container.
                    layouts.addAll(listOf(*screenResponse.layouts))
                }
                //Loading other filters
                if(screenResponse.filters != null) {
                    // The selected filter is skipped because the first request already loaded it;
                    // each other filter costs one more blocking request, made in list order.
                    for (filter in screenResponse.filters.filter { !it.isSelected }) {
                        val layoutsResponse = commonRepository.getFilterScreens(screenNumber,filter.id, brandId).blockingGet()
                        if (layoutsResponse.hasAtLeastOneTopicWithItems()) {
                            layouts.addAll(listOf(*layoutsResponse.layouts))
                        }
                    }
                }
                // The merged list replaces the layouts of the first response and can be empty if
                // no filter had topics with items.
                screenResponse.layouts =
                    layouts.toTypedArray()
                emitter.onSuccess(screenResponse)
            } catch (throwable: Throwable) {
                // A failure in any request, including a later filter's, fails the whole Single, so
                // no partial merge is emitted.
                emitter.onError(throwable)
            }
        }
    }
}
