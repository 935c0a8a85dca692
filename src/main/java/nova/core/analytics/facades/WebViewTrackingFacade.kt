/*
 * Forwards a web-view screen name unchanged to FireBaseTracker and then to GemiusTracker.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

class WebViewTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackWebViewScreen(screenName: String) {
        firebaseTracker.trackScreen(screenName)
        gemiusTracker.trackScreen(screenName)
    }
}
