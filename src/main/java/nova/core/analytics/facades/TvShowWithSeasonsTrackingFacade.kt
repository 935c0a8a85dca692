/*
 * Builds a single screen name from the show name and season number, for example "Program - X;
 * Season - 2", and sends that same name to FireBaseTracker and then to GemiusTracker.
 */
package nova.core.analytics.facades

import javax.inject.Inject

import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker

class TvShowWithSeasonsTrackingFacade @Inject constructor(
    private val firebaseTracker: FireBaseTracker,
    private val gemiusTracker: GemiusTracker
){

   fun trackScreen(tvShowName: String, seasonNumber: Int){
        val screenName = "Program - ${tvShowName}; Season - $seasonNumber"
        firebaseTracker.trackScreen(screenName)
        gemiusTracker.trackScreen(screenName)
   }
}
