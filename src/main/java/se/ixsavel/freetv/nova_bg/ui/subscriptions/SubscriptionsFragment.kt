package se.ixsavel.freetv.nova_bg.ui.subscriptions

/**
 * Bundle key for whether the screen is shown on home.
 */
private const val ARG_IS_HOME_DISPLAY = "arg_is_home_screen_display"
