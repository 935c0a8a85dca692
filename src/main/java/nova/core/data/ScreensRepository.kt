/*
 * Contract for fetching a named screen's content as one reactive result.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.screen.ScreensResponse

interface ScreensRepository {
    fun getScreens(screenName: String): Single<ScreensResponse>
}
