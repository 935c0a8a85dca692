/*
 * Resolves subscriptions against the account's packages by matching package id.
 */
package nova.core.extensions

import java.util.Date

import nova.core.api.response.subscriptions.Subscription
import nova.core.utils.AccountHandler

fun AccountHandler.getSubscriptionEndDate(subscription: Subscription): Date? {
    return packages.firstOrNull { up -> up.packageId == subscription.packageId }?.validTo
}

fun AccountHandler.getActiveSubscription(subscriptions: List<Subscription>?): Subscription? {
    // The account's package order decides the result, not the list order. A null or unmatched list
    // gives null.
    return packages.flatMap { up -> subscriptions?.filter { it.packageId == up.packageId } ?: listOf() }.firstOrNull()
}
