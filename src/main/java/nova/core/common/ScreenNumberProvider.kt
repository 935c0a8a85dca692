/*
 * Hands out fixed screen identifiers as strings for mobile and TV screens through an injectable
 * class, so callers depend on the provider rather than on the private constants. Each getter
 * returns one constant, with no state or computation.
 */
package nova.core.common

import javax.inject.Inject

private const val MOBILE_ALL_PROGRAMS_SCREEN_ID = "3"
private const val MOBILE_BRANDS_SCREEN_ID = "11"
private const val MOBILE_HOME_SCREEN_ID = "1"
private const val MOBILE_LIVE_SCREEN_ID = "2"
private const val PODCASTS_SCREEN_PATH_NAME = "10"
private const val RADIO_SCREEN_PATH_NAME = "9"
private const val TV_HOME_SCREEN_ID = "7"
private const val TV_SEARCH_SUGGESTIONS_SCREEN_PATH_NAME = "8"

class ScreenNumberProvider @Inject constructor() {
    fun getMobileAllProgramsScreenId(): String {
        return MOBILE_ALL_PROGRAMS_SCREEN_ID
    }

    fun getMobileBrandsScreenId(): String {
        return MOBILE_BRANDS_SCREEN_ID
    }

    fun getMobileHomeScreenId(): String {
        return MOBILE_HOME_SCREEN_ID
    }

    fun getMobileLiveScreenId(): String {
        return MOBILE_LIVE_SCREEN_ID
    }

    fun getMobilePodcastsScreenId(): String {
        return PODCASTS_SCREEN_PATH_NAME
    }

    fun getMobileRadioScreenId(): String {
        return RADIO_SCREEN_PATH_NAME
    }

    fun getTvHomeScreenId(): String {
        return TV_HOME_SCREEN_ID
    }

    /**
     * Returns the same identifier as the TV home screen, so both requests resolve to one screen.
     */
    fun getTvLauncherChannelsScreenId(): String {
        return TV_HOME_SCREEN_ID
    }

    fun getTvSearchSuggestionsScreenId(): String {
        return TV_SEARCH_SUGGESTIONS_SCREEN_PATH_NAME
    }
}
