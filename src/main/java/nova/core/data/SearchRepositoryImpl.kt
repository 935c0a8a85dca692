/*
 * Implements SearchRepository as a thin pass-through to NovaPlayApi. The result is the same
 * screens response type as ScreensRepository, and it is wrapped by subscribeOnIoWithErrorHandler
 * with the Application.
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
class SearchRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : SearchRepository {

    /**
     * The query is sent exactly as given, with no trimming or empty-string check.
     */
    override fun getSearchResult(searchQuery: String): Single<ScreensResponse> =
        novaPlayApi.getSearchResult(searchQuery).subscribeOnIoWithErrorHandler(application)

}
