/*
 * Contract for loading topic pages: one topic, several topics at once, or a raw path.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.screen.Topic
import nova.core.api.response.topic.TopicResponse

interface TopicsRepository {
    fun getTopic(topic: Topic, offset: Int, limit: Int): Single<TopicResponse>
    fun getTopics(topics: Array<Topic>, offset: Int, limit: Int): Single<List<TopicResponse>>
    /**
     * With the default limit of 0, the implementation sends no limit parameter.
     */
    fun getTopics(topicPath: String, offset: Int = 0, limit: Int = 0): Single<TopicResponse>
}
