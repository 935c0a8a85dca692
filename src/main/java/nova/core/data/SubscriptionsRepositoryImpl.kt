/*
 * Implements SubscriptionsRepository by calling NovaPlayApi with the fixed
 * NOVA_SUBSCRIPTIONS_GROUP_ID. The result is wrapped by subscribeOnIoWithErrorHandler with the
 * Application.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.subscriptions.Subscriptions
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class SubscriptionsRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : SubscriptionsRepository {

    /**
     * Callers cannot choose a group, because every request uses the constant id.
     */
    override fun requestSubscriptions(): Single<Subscriptions> =
        novaPlayApi.getSubscriptions(NOVA_SUBSCRIPTIONS_GROUP_ID).subscribeOnIoWithErrorHandler(application)

}
