/*
 * Gives logged-in users "subscribed" or "unsubscribed" from AccountHandler's flag, and gives
 * anonymous users null so the tracker leaves the key out; login is rechecked on every read.
 */
package nova.core.analytics

import com.rallerex.app.auth.RallerexAuth

import nova.core.utils.AccountHandler

class AnalyticsUserSubscriptionTypeProvider(private val rallerexAuth: RallerexAuth) {

    val value: String?
        get() = when {
            isUserLoggedIn() && isUserSubscribed() -> "subscribed"
            isUserLoggedIn() -> "unsubscribed"
            else -> null
        }

    fun isUserLoggedIn() = rallerexAuth.currentAccessToken?.email.isNullOrEmpty().not()

    fun isUserSubscribed(): Boolean = AccountHandler.instance.isSubscribed
}
