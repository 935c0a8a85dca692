/*
 * Declares two ways to load filter screens as a Single of ScreensResponse: by screen name and
 * filter id, or with an item id as well.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.screen.ScreensResponse

interface FiltersRepository {
    fun getFilterScreens(screenName: String, filterId: String): Single<ScreensResponse>

    fun getFilterScreens(
        screenName: String,
        filterId: String,
        itemId: String
    ): Single<ScreensResponse>
}
