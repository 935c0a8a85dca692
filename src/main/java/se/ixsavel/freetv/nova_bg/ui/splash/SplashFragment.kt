/*
 * Shows the splash layout, captures any deep-link URL from the launching activity's intent, then
 * after a fixed delay opens the portrait or landscape main screen and finishes the launching
 * activity. The link goes both to NovaPlayApplication.deeplinkNotification and, as a navigation
 * argument, to whichever main screen opens.
 */
package se.ixsavel.freetv.nova_bg.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.rallerex.app.network.utils.NetworkUtils
import nova.core.extensions.lazyFast
import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment

/**
 * 2500 ms, so navigation starts 2.5 seconds after the view is created.
 */
private const val SPLASH_DELAY = 2500L

class SplashFragment : NovaPlayFragment() {

    private val isLandscapeDevice by lazyFast { NetworkUtils.isLandscape }

    private var notificationLink: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fetchAllFollows()

        // Must run first, or the application field below would receive null.
        readNotificationLink()
        NovaPlayApplication.deeplinkNotification = notificationLink

        Handler(Looper.getMainLooper()).postDelayed(
                {
                    navigateSplash()
                }, SPLASH_DELAY
        )
    }

    private fun readNotificationLink() {
        val activityIntent = requireActivity().intent

        // Null when the intent, its extras or the key taken from the string resource is missing.
        notificationLink =
            activityIntent?.extras?.getString(getString(nova.core.R.string.notification_deep_link_url))
    }

    private fun navigateSplash() {
        // If the fragment was detached during the delay, requireActivity throws and runCatching
        // discards the exception, so nothing navigates or finishes.
        runCatching {
            if (isLandscapeDevice) {
                openMainLandscapeScreen()
            } else {
                openMainPortraitScreen()
            }
            requireActivity().finish()
        }
    }

    private fun openMainPortraitScreen() {
        NavHostFragment.findNavController(this).navigate(
            SplashFragmentDirections.actionNavSplashToNavMainPortraitActivity(
                notificationLink
            )
        )
    }

    private fun openMainLandscapeScreen() {
        NavHostFragment.findNavController(this).navigate(
            SplashFragmentDirections.actionNavSplashToNavMainLandscapeActivity(
                notificationLink
            )
        )
    }
}
