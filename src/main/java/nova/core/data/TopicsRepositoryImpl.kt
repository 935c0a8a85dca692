/*
 * Builds topic requests for NovaPlayApi from a Topic's path and query parameters, or from a raw
 * path, and adds paging parameters through appendLimitAndOffsetParams. Single-topic calls are
 * wrapped with subscribeOnIoWithErrorHandler. The multi-topic call fires one request per topic,
 * combines them with Single.zip on the IO scheduler, and turns any failure into an empty list.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.screen.Topic
import nova.core.api.response.topic.TopicResponse
import nova.core.extensions.getPath
import nova.core.extensions.getQueryParams
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class TopicsRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : TopicsRepository {

    /**
     * The topic's own query map is extended in place with offset and limit before the request.
     */
    override fun getTopic(topic: Topic, offset: Int, limit: Int): Single<TopicResponse> {
        val path = topic.getPath()
        val queryParams: MutableMap<String, String> = topic.getQueryParams()
            .apply {
                appendLimitAndOffsetParams(offset, limit)
            }
        return novaPlayApi.getTopics(path, queryParams)
            .subscribeOnIoWithErrorHandler(application)
    }

    /**
     * All topics share the same offset and limit. Each request is only built here and starts when
     * the zipped Single is subscribed.
     */
    override fun getTopics(topics: Array<Topic>, offset: Int, limit: Int): Single<List<TopicResponse>> {
        val singles = ArrayList<Single<TopicResponse>>(topics.size)
        for (topic in topics) {
            val path = topic.getPath()
            val queryParams: MutableMap<String, String> = topic.getQueryParams()
                .apply {
                    appendLimitAndOffsetParams(offset, limit)
                }
            singles += novaPlayApi.getTopics(path, queryParams)
        }

        // The output order follows the order of the topics array. If any one request fails, the
        // whole result becomes an empty list instead of an error, and that error never reaches
        // subscribeOnIoWithErrorHandler.
        return Single.zip<TopicResponse, List<TopicResponse>>(singles) { objects ->
            val responses = ArrayList<TopicResponse>()

            for (`object` in objects) {
                responses.add(`object` as TopicResponse)
            }

            return@zip responses
        }.onErrorResumeNext { throwable ->
            Single.just(
                ArrayList()
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The query map holds only the paging parameters, for example offset 0 and limit 0 gives just
     * "offset"="0".
     */
    override fun getTopics(topicPath: String, offset: Int, limit: Int): Single<TopicResponse> {
        val queryParams: MutableMap<String, String> = HashMap<String, String>().apply {
            appendLimitAndOffsetParams(offset, limit)
        }
        return novaPlayApi.getTopics(topicPath, queryParams)
            .subscribeOnIoWithErrorHandler(application)
    }

    /**
     * Offset is always written, while limit is written only when positive. For example, offset 20
     * with limit 10 gives both keys, and offset 20 with limit 0 gives only "offset"="20".
     */
    fun MutableMap<String, String>.appendLimitAndOffsetParams(offset: Int, limit: Int) {
        put("offset", offset.toString())
        if(limit > 0) {
            put("limit", limit.toString())
        }
    }

}
