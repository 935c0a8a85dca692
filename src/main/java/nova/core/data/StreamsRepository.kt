/*
 * Contract for stream links, single video items, and saved playback positions, all returned as
 * Single values.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.Playback
import nova.core.api.response.streams.StreamsResponse
import nova.core.api.response.topic.Items

interface StreamsRepository {
    fun getStreams(videoLink: String): Single<List<StreamsResponse>>
    fun getVideo(videoId: String): Single<Items>
    fun getPlaybacks(): Single<ArrayList<Playback>>
    /**
     * The position is passed as a String, so callers format it before the call.
     */
    fun addPlayback(videoId: String, position: String): Single<Playback>
}
