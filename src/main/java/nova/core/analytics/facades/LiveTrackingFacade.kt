package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

/**
 * Tracking for the live screen; it holds both trackers. Its events are added with the live
 * screen that reports them.
 */
class LiveTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
)
