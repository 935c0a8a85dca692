/*
 * Keeps followed shows in an in-memory list for membership checks and edits, and treats each show
 * id as a push topic. cacheFollowIds compares the ids stored by FollowCacheService with a new
 * follow list, subscribes new ones, unsubscribes ones that vanished, then stores the new list. The
 * in-memory list is separate and is set through setFollowItems.
 */
package nova.core.ui.more

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.response.Follow
import nova.core.utils.logD

@Singleton
class FollowRepositoryIml @Inject constructor(
    private val firebaseMessaging: FirebaseMessaging,
    private val cacheService: FollowCacheService
) : FollowRepository {
    /**
     * Held by reference: setFollowItems installs the caller's list itself, so later add and remove
     * calls change that list too.
     */
    private var followedItems: MutableList<Follow> = mutableListOf()

    companion object {
        private const val LOG_TAG = "Follow"
    }
    
    override fun isAddedToFollow(tvShowId: Long?): Boolean {
        logD("follow list size = ${followedItems.size}", LOG_TAG)
        logD("isAddedToFollow check for tvShowId = $tvShowId", LOG_TAG)
        var found = false
        // A null id skips the scan and yields false; otherwise the first match ends the loop.
        tvShowId?.let { id ->
            for (item in followedItems) {
                if (item.contentItemId == id) {
                    found = true
                    break
                }
            }
        }
        logD("tvShowId found = $found in the followed tvShows", LOG_TAG)
        return found
    }

    override fun addToFollowList(follow: Follow) {
        logD("adding to follow list tvShowId = ${follow.contentItemId}", LOG_TAG)
        followedItems.add(follow)
    }

    override fun removeFromFollowList(tvShowId: Long) {
        // Iterates a copy so removals from the live list don't disturb the loop; with ids [5, 7,
        // 5] and target 5, removals hit index 0, then 2 - 1 = 1.
        val list = ArrayList(followedItems)
        logD("removing from follow list tvShowId = $tvShowId", LOG_TAG)
        var removedCount = 0
        list.forEachIndexed { index, item ->
            if (item.contentItemId == tvShowId) {
                // Earlier removals shift the remaining items down
                followedItems.removeAt(index - removedCount)
                removedCount++
                logD("tvShowId = $tvShowId removed from follow list", LOG_TAG)
            }
        }
    }

    override fun subscribeTopicPushNotification(tvShowId: Long, onCompleteListener: OnCompleteListener<Void>) {
        // The topic name is the id as text, so 42 becomes "42".
        firebaseMessaging.subscribeToTopic(tvShowId.toString()).addOnCompleteListener(onCompleteListener)
    }

    override fun unsubscribeTopicPushNotification(tvShowId: Long, onCompleteListener: OnCompleteListener<Void>) {
        firebaseMessaging.unsubscribeFromTopic(tvShowId.toString()).addOnCompleteListener(onCompleteListener)
    }

    override fun cacheFollowIds(newFollows: List<Follow>) {
        val gson = Gson()

        val followIds = cacheService.readFollows(gson)

        val followsToSubscribe = ArrayList(newFollows)
        // With cached ids {1, 2} and new follows for 2 and 3, the loop leaves 3 to subscribe and 1
        // to unsubscribe.
        val followsToUnsubscribe = HashSet(followIds)

        for (follow in newFollows) {
            // If the follow is in our previous list, we don't need to resubscribe
            if (followIds.contains(follow.contentItemId)) {
                followsToSubscribe.remove(follow)
                followsToUnsubscribe.remove(follow.contentItemId)
            }
        }

        followsToSubscribe.forEach { followItem: Follow ->
            val followId: Long = followItem.contentItemId!!
            subscribeTopicPushNotification(followId, OnCompleteListener {})
        }

        followsToUnsubscribe.forEach { followId: Long ->
            unsubscribeTopicPushNotification(followId, OnCompleteListener {})
        }

        logD("Caching all new follows, size = ${newFollows.size}", LOG_TAG)
        cacheService.storeFollows(newFollows, gson)
    }

    override fun setFollowItems(items: MutableList<Follow>) {
        followedItems = items
    }
}
