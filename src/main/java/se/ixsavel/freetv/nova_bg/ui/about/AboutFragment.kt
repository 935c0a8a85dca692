/*
 * Shows the About screen, a list of text rows that each open an in-app web page, a device info
 * screen or an email action, and logs a screen view to analytics each time the screen resumes.
 * onCreate injects dependencies before anything else runs. onCreateView inflates the layout, binds
 * the six rows and then attaches their click listeners. Each web row navigates with a localized
 * title, a fixed English label and one of the page address constants below.
 */
package se.ixsavel.freetv.nova_bg.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import javax.inject.Inject

import nova.core.analytics.facades.AboutTrackingFacade

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment

/**
 * Pages opened by the web rows; each is passed as the url argument of the web view navigation
 * action.
 */
private const val TERMS_URL = "https://play.streaming.example/tos-mobile"
private const val POLICY_URL = "https://play.streaming.example/privacy-mobile"
private const val FAQ_URL = "https://play.streaming.example/faq-mobile"
private const val HELP_URL = "https://play.streaming.example/help-mobile"

class AboutFragment : NovaPlayFragment() {

    /**
     * Set by the injector in onCreate; as a lateinit property, reading it before then throws.
     */
    @Inject
    lateinit var trackingFacade: AboutTrackingFacade

    private lateinit var faqButton: TextView
    private lateinit var helpButton: TextView
    private lateinit var appInfoButton: TextView
    private lateinit var termsButton: TextView
    private lateinit var policyButton: TextView
    private lateinit var writeUsButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the tracking facade is set well before onResume uses
        // it.
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_about, container, false).apply {
            // The non-null assertions make a layout that lacks any of these ids fail here, at
            // inflation, rather than later on a click.
            termsButton = findViewById(R.id.about_terms)!!
            policyButton = findViewById(R.id.about_policy)!!
            faqButton = findViewById(R.id.about_faq)!!
            helpButton = findViewById(R.id.about_help)!!
            writeUsButton = findViewById(R.id.about_write_us)!!
            appInfoButton = findViewById(R.id.about_app_info)!!

            // Listeners are attached only after all six fields are assigned, because setListeners
            // reads each of them.
            setListeners()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a web page or the info screen logs this screen
        // again.
        trackingFacade.trackScreen("More")
    }

    private fun setListeners() {
        termsButton.setOnClickListener { openTermsScreen() }
        policyButton.setOnClickListener { openPolicyScreen() }
        faqButton.setOnClickListener { openFAQScreen() }
        helpButton.setOnClickListener { openHelpScreen() }
        appInfoButton.setOnClickListener { openInfoScreen() }
        writeUsButton.setOnClickListener { sendEmail() }
    }

    private fun openTermsScreen() {
        // If navController is null, the ?. call skips navigation and the tap does nothing; the
        // arguments are a localized string from the core module, a fixed English label and the
        // page URL.
        navController?.navigate(
            AboutFragmentDirections.actionAboutFragmentToWebViewFragment(
                getString(nova.core.R.string.terms_for_use),
                "Terms",
                TERMS_URL
            )
        )
    }

    /**
     * Same pattern as the terms row, with the cookie policy title and page.
     */
    private fun openPolicyScreen() {
        navController?.navigate(
            AboutFragmentDirections.actionAboutFragmentToWebViewFragment(
                getString(nova.core.R.string.cookies_policy),
                "Cookie policy",
                POLICY_URL
            )
        )
    }

    private fun openFAQScreen() {
        navController?.navigate(
            AboutFragmentDirections.actionAboutFragmentToWebViewFragment(
                getString(nova.core.R.string.questions),
                "FAQ",
                FAQ_URL
            )
        )
    }

    private fun openHelpScreen() {
        navController?.navigate(
            AboutFragmentDirections.actionAboutFragmentToWebViewFragment(
                getString(nova.core.R.string.help),
                "Help",
                HELP_URL
            )
        )
    }

    /**
     * Unlike the web rows, this takes no arguments and leads to the device info screen instead of
     * the web view.
     */
    private fun openInfoScreen() {
        navController?.navigate(
            AboutFragmentDirections.actionAboutFragmentToDeviceInfoFragment()
        )
    }
}
