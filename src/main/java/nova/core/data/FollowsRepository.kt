/*
 * Declares loading the list of follows and adding or deleting one follow by its numeric id.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nova.core.api.response.Follow

interface FollowsRepository {
    fun getFollows(): Single<ArrayList<Follow>>
    fun addFollow(id: Long): Single<Follow>
    fun deleteFollow(id: Long): Completable
}
