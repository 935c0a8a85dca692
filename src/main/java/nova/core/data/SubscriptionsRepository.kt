/*
 * Contract for loading the subscription data as one Single.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.subscriptions.Subscriptions

interface SubscriptionsRepository {
    fun requestSubscriptions(): Single<Subscriptions>
}
