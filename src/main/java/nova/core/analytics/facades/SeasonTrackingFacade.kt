/*
 * The two names are read from the caller's preferences at click time, so the most recently stored
 * values are sent. The same three values then go to Firebase and to Gemius.
 */
package nova.core.analytics.facades

import android.content.SharedPreferences
import javax.inject.Inject

import nova.core.analytics.AnalyticsCategories
import nova.core.analytics.FireBaseTracker
import nova.core.analytics.GemiusTracker
import nova.core.data.model.CollectionPageListItem

/**
 * Reports a click on a season's video to both trackers, with the screen and section names the
 * screens stored in the given preferences ("generic_category", "category").
 */
class SeasonTrackingFacade @Inject constructor(
        private val firebaseTracker: FireBaseTracker,
        private val gemiusTracker: GemiusTracker
) {

    fun trackSeasonClickEvent(preferences: SharedPreferences, item: CollectionPageListItem) {
        // A missing generic category, like a null item title, becomes an empty string. The section
        // title stays nullable and is passed on as null.
        val genericScreenName = preferences.getString(AnalyticsCategories.GENERIC_CATEGORY, null) ?: ""
        val sectionTitle = preferences.getString(AnalyticsCategories.CATEGORY, null)
        val itemName = item.title ?: ""
        firebaseTracker.clickScreen(genericScreenName, sectionTitle, itemName)
        gemiusTracker.clickScreen(genericScreenName, sectionTitle, itemName)
    }
}
