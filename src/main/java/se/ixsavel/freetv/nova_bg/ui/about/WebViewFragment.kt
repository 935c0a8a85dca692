/*
 * Shows a single web page inside the app and logs the screen to analytics on each resume. onCreate
 * injects the tracking facade. onCreateView reads the screen title and URL from the navigation
 * arguments, sets up the WebView with JavaScript and an HTTP auth handler, and then loads the URL.
 * The title read there is the value that onResume later sends.
 */
package se.ixsavel.freetv.nova_bg.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import javax.inject.Inject

import nova.core.analytics.facades.WebViewTrackingFacade

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R

class WebViewFragment : Fragment() {

    @Inject
    lateinit var trackingFacade: WebViewTrackingFacade

    private lateinit var webView: WebView
    private lateinit var url: String
    private lateinit var screenName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false).apply {
            // requireArguments throws if the fragment has no arguments, so it must be opened
            // through a navigation action that supplies screenTitle and url.
            screenName = WebViewFragmentArgs.fromBundle(requireArguments()).screenTitle
            url = WebViewFragmentArgs.fromBundle(requireArguments()).url

            webView = findViewById(R.id.web_view)!!
            webView.settings.javaScriptEnabled = true
            // The client is set before prepareWebView, so the first page load already uses it.
            webView.webViewClient = object : WebViewClient() {
                // Answers HTTP auth challenges with fixed credentials
                override fun onReceivedHttpAuthRequest(
                    view: WebView,
                    handler: HttpAuthHandler,
                    host: String,
                    realm: String
                ) {
                    handler.proceed("<username>", "<password>")
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }
            // Must run after url and webView are assigned above, since it reads both lateinit
            // fields.
            prepareWebView()
        }
    }

    override fun onResume() {
        super.onResume()
        // screenName is set in onCreateView, which runs before onResume.
        trackingFacade.trackWebViewScreen(screenName)
    }

    private fun prepareWebView() {
        webView.loadUrl(url)
    }
}
