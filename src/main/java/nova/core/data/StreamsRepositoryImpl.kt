/*
 * Implements StreamsRepository by delegating each method one-to-one to the matching NovaPlayApi
 * call. Every result is wrapped with subscribeOnIoWithErrorHandler using the Application, so all
 * four share the same scheduling and error path. No state is kept, so the calls may happen in any
 * order.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.Playback
import nova.core.api.response.streams.StreamsResponse
import nova.core.api.response.topic.Items
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class StreamsRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : StreamsRepository {

    /**
     * Returns the list of stream responses for a video link.
     */
    override fun getStreams(videoLink: String): Single<List<StreamsResponse>> {
        return novaPlayApi.getStreams(videoLink).subscribeOnIoWithErrorHandler(application)
    }

    override fun getVideo(videoId: String): Single<Items> {
        return novaPlayApi.getVideo(videoId).subscribeOnIoWithErrorHandler(application)
    }

    /**
     * Takes no arguments, so the set of playbacks returned is decided entirely by the API call.
     */
    override fun getPlaybacks(): Single<ArrayList<Playback>> {
        return novaPlayApi.getPlaybacks().subscribeOnIoWithErrorHandler(application)
    }

    /**
     * Sends the video id and position string, then emits the Playback returned by the API.
     */
    override fun addPlayback(videoId: String, position: String): Single<Playback> {
        return novaPlayApi.addPlayback(videoId, position)
            .subscribeOnIoWithErrorHandler(application)
    }

}
