/*
 * Declares the follow contract: an in-memory list of followed shows keyed by show id, a push topic
 * per show, and a stored id list that is compared with new follows to subscribe or unsubscribe
 * topics.
 */
package nova.core.ui.more

import com.google.android.gms.tasks.OnCompleteListener
import nova.core.api.response.Follow

@Deprecated(message = "Merge this repo with FollowsRepository")
interface FollowRepository {

    fun addToFollowList(follow: Follow)

    fun removeFromFollowList(tvShowId: Long)

    fun isAddedToFollow(tvShowId: Long?): Boolean

    fun subscribeTopicPushNotification(tvShowId: Long, onCompleteListener: OnCompleteListener<Void>)

    fun unsubscribeTopicPushNotification(
        tvShowId: Long,
        onCompleteListener: OnCompleteListener<Void>
    )

    fun cacheFollowIds(newFollows: List<Follow>)

    fun setFollowItems(items: MutableList<Follow>)
}
