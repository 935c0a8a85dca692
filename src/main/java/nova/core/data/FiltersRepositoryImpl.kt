/*
 * Implements FiltersRepository by forwarding each overload to the matching
 * NovaPlayApi.getFilterScreens call and applying subscribeOnIoWithErrorHandler with the injected
 * Application. It keeps no state, and as a Singleton one instance is shared by everything that
 * injects it.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.screen.ScreensResponse
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class FiltersRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : FiltersRepository {

    override fun getFilterScreens(
        screenName: String,
        filterId: String
    ): Single<ScreensResponse> {
        return novaPlayApi.getFilterScreens(screenName, filterId)
            .subscribeOnIoWithErrorHandler(application)
    }

    override fun getFilterScreens(
        screenName: String,
        filterId: String,
        itemId: String
    ): Single<ScreensResponse> {
        // Differs from the two-argument overload only in also passing itemId to the API.
        return novaPlayApi.getFilterScreens(screenName, filterId, itemId)
            .subscribeOnIoWithErrorHandler(application)
    }
}
