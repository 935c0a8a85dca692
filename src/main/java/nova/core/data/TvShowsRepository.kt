/*
 * Contract for TV show collections, their clips, and paged episode lists.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.tv_show.Clip
import nova.core.api.response.tv_show.CollectionResponse
import nova.core.api.response.tv_show.Episode

interface TvShowsRepository {
    /**
     * A null seasonId and a limit of 0 both leave out the matching query parameters in the
     * implementation.
     */
    fun getCollection(collectionId: String, seasonId: String?, offset: Int = 0, limit: Int = 0): Single<CollectionResponse>
    fun getTvShowClips(collectionId: String, seasonId: String): Single<Array<Clip>>
    fun getTvShowAllVideos(id: String, offset: Int, limit: Int): Single<List<Episode>>
}
