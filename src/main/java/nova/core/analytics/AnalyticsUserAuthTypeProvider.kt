/*
 * Reports "logged" when the current access token carries a non-empty email and "anonymous"
 * otherwise, checking again on each read.
 */
package nova.core.analytics

import com.rallerex.app.auth.RallerexAuth

class AnalyticsUserAuthTypeProvider(private val rallerexAuth: RallerexAuth) {

    val value: String
        get() = if (isUserLoggedIn()) "logged" else "anonymous"

    fun isUserLoggedIn() = rallerexAuth.currentAccessToken?.email.isNullOrEmpty().not()
}
