/*
 * Holds readable screen names as constants; a constant's name and its value can differ, e.g.
 * ABOUT_SCREEN_NAME sends "More" and POLICY_SCREEN_NAME sends "Cookie policy".
 */
package nova.core.analytics

object AnalyticsScreenNames {
    const val HOME_SCREEN_NAME = "Home"
    const val LIVE_SCREEN_NAME = "Live"

    const val FAQ_SCREEN_NAME = "FAQ"

    const val POLICY_SCREEN_NAME = "Cookie policy"
    const val DELETE_PROFILE_SCREEN_NAME = "Delete profile"
    const val SETTINGS_SCREEN_NAME = "Settings"
    const val ABOUT_SCREEN_NAME = "More"
    const val LOGIN_SCREEN_NAME = "Login"
    const val HELP_SCREEN_NAME = "Help"
    const val TERMS_SCREEN_NAME = "Terms"
}
