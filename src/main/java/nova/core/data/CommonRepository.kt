/*
 * Single facade that implements many repository interfaces by delegating each one to its injected
 * implementation, so callers need only this one dependency. It also supplies network error texts
 * from resources and two shared list limits.
 */
package nova.core.data

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.R

@Singleton
class CommonRepository @Inject constructor(
    private val application: Application,
    private val wifiRepository: WifiRepository,
    private val deleteProfileRepository: DeleteProfileRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val screensRepository: ScreensRepository,
    private val topicsRepository: TopicsRepository,
    private val streamsRepository: StreamsRepository,
    private val followsRepository: FollowsRepository,
    private val filtersRepository: FiltersRepository,
    private val epgRepository: EPGRepository,
    private val tvShowsRepository: TvShowsRepository,
    private val searchRepository: SearchRepository,
    private val subscriptionsRepository: SubscriptionsRepository
) : WifiRepository by wifiRepository,
    DeleteProfileRepository by deleteProfileRepository,
    BookmarksRepository by bookmarksRepository,
    ScreensRepository by screensRepository,
    TopicsRepository by topicsRepository,
    StreamsRepository by streamsRepository,
    FollowsRepository by followsRepository,
    FiltersRepository by filtersRepository,
    EPGRepository by epgRepository,
    TvShowsRepository by tvShowsRepository,
    SearchRepository by searchRepository,
    SubscriptionsRepository by subscriptionsRepository {

    /**
     * Resolved from resources on every access rather than cached.
     */
    val errorMessage: String get() = application.getString(R.string.error_network)

    val shortErrorMessage: String get() = application.getString(R.string.error_network_short)

    companion object {
        // Item limit for layout requests; the all programs limit below is larger, at 250.
        const val LAYOUTS_ITEM_LIMIT = 20
        const val ALL_PROGRAMS_LIMIT = 250
    }
}
