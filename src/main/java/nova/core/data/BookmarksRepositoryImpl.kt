/*
 * Singleton that forwards bookmark requests to the API. Adding goes through the shared IO and
 * error handling extension.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.Bookmark
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class BookmarksRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : BookmarksRepository {
    override fun addBookmark(videoId: Int): Single<Bookmark> =
        novaPlayApi.addBookmark(videoId).subscribeOnIoWithErrorHandler(application)

    /**
     * Returns the raw Retrofit call without scheduling, so the caller must execute or enqueue it
     * and handle its errors.
     */
    override fun deleteBookmark(videoId: Int) =
        novaPlayApi.deleteBookmark(videoId)
}
