/*
 * Implements FollowsRepository as a thin pass-through to NovaPlayApi. Each method returns the
 * API's Single or Completable after applying subscribeOnIoWithErrorHandler with the injected
 * Application. No state is kept here.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.Follow
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class FollowsRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : FollowsRepository {

    override fun getFollows(): Single<ArrayList<Follow>> {
        return novaPlayApi.getFollows().subscribeOnIoWithErrorHandler(application)
    }

    override fun addFollow(id: Long): Single<Follow> {
        return novaPlayApi.addFollow(id).subscribeOnIoWithErrorHandler(application)
    }

    override fun deleteFollow(id: Long): Completable {
        return novaPlayApi.deleteFollow(id).subscribeOnIoWithErrorHandler(application)
    }
}
