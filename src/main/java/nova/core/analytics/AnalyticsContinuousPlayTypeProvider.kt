/*
 * Labels how playback starts, from the beginning or continuing, but only for logged-in users;
 * anonymous users get null.
 */
package nova.core.analytics

import com.rallerex.app.auth.RallerexAuth

class AnalyticsContinuousPlayTypeProvider(private val rallerexAuth: RallerexAuth) {

    fun getValue(positionMs: Long) =
        if (isUserLoggedIn()) getContinuousPlayType(positionMs) else null

    fun isUserLoggedIn() = rallerexAuth.currentAccessToken?.email.isNullOrEmpty().not()
    /**
     * Zero or negative positions count as from_beginning, and 1 ms or more counts as continuous.
     */
    fun getContinuousPlayType(positionMs: Long): String =
        if (positionMs <= 0) "from_beginning" else "continuous"
}
