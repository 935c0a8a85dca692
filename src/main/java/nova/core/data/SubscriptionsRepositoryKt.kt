/*
 * Holds the package-internal subscriptions group id used by SubscriptionsRepositoryImpl.
 */
@file:JvmName("SubscriptionsRepositoryKt")

package nova.core.data

internal const val NOVA_SUBSCRIPTIONS_GROUP_ID = 2
