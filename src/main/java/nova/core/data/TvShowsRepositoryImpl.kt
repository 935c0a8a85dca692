/*
 * Implements TvShowsRepository over NovaPlayApi, and wraps each call with
 * subscribeOnIoWithErrorHandler using the Application. getCollection builds an optional query map.
 * The clip and episode calls pass their arguments straight through.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.tv_show.Clip
import nova.core.api.response.tv_show.CollectionResponse
import nova.core.api.response.tv_show.Episode
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class TvShowsRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : TvShowsRepository {

    /**
     * Paging here differs from TopicsRepositoryImpl, because offset is sent only together with a
     * positive limit.
     */
    override fun getCollection(collectionId: String, seasonId: String?, offset: Int, limit: Int): Single<CollectionResponse> {
        val queryParams: MutableMap<String, String> = HashMap<String, String>().apply {
            // The "season_id" key is added only when a season is given.
            seasonId?.let {
                put("season_id", it)
            }
            // For example, offset 10 with limit 0 sends no paging at all, while offset 10 with
            // limit 20 sends both.
            if(limit > 0) {
                put("offset", offset.toString())
                put("limit", limit.toString())
            }
        }
        return novaPlayApi.getTvShow(collectionId, queryParams).subscribeOnIoWithErrorHandler(application)
    }

    override fun getTvShowClips(collectionId: String, seasonId: String): Single<Array<Clip>> {
        return novaPlayApi.getTvShowClips(collectionId, seasonId).subscribeOnIoWithErrorHandler(application)
    }

    /**
     * Offset and limit are passed as given, even when zero, unlike in getCollection.
     */
    override fun getTvShowAllVideos(id: String, offset: Int, limit: Int): Single<List<Episode>> {
        return novaPlayApi.getTvShowAllVideos(id, offset, limit).subscribeOnIoWithErrorHandler(application)
    }
}
