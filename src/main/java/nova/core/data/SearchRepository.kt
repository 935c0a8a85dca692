/*
 * Contract for running a text search that returns screen-shaped content.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.screen.ScreensResponse

interface SearchRepository {
    fun getSearchResult(searchQuery: String): Single<ScreensResponse>
}
