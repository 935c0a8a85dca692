/*
 * Shows the MyOpenID page in a WebView inside a fragment. The host activity must implement
 * MyOpenIdCallback, and the fragment arguments supply the page URL, the nonce and an optional
 * custom loading layout. A MyOpenIdWebViewClient reports results through a ParseTokenCallback
 * built from that callback and the nonce. The WebView follows the fragment's pause and resume, and
 * the client's receiver is unregistered on destroy.
 */
package bg.telenor.myopenid.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import bg.telenor.myopenid.MyOpenIdCallback;
import bg.telenor.myopenid.MyOpenIdException;
import bg.telenor.myopenid.MyOpenIdSdk;
import bg.telenor.myopenid.R;
import bg.telenor.myopenid.id.ParseTokenCallback;
import bg.telenor.myopenid.utils.MyOpenIdUrlHelper;
import bg.telenor.myopenid.utils.WebViewHelper;

public class MyOpenIdWebFragment extends Fragment {
    private MyOpenIdCallback callback;
    private WebView webView;
    private MyOpenIdWebViewClient client;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // onAttach runs before onCreateView, so the callback is set before it is handed to
            // ParseTokenCallback; a host without MyOpenIdCallback fails at once with a message
            // naming the context.
            callback = (MyOpenIdCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MyOpenIdCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bg_telenor_myopenid_web_fragment, container, false);
        webView = (WebView) layout.findViewById(R.id.bg_telenor_myopenid_fragment_webview);

        ViewStub loadingView = (ViewStub) layout.findViewById(R.id.bg_telenor_myopenid_loading_view);

        // The arguments are used without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle args = getArguments();
        // Falls back to the default loading layout when no custom layout id is given;
        // setLayoutResource has to come before inflate().
        loadingView.setLayoutResource(args.getInt("bg.telenor.myopenid.CUSTOM_LOADING_SCREEN_EXTRA", R.layout.bg_telenor_myopenid_default_loading_view));
        loadingView.inflate();
        loadingView.setVisibility(View.VISIBLE);

        final String url = MyOpenIdUrlHelper.getPageUrl(args);
        WebErrorView errorView = (WebErrorView) layout.findViewById(R.id.bg_telenor_myopenid_error_view);
        setupErrorView(webView, loadingView, url, errorView, layout);

        ApplicationInfo appInfo = MyOpenIdSdk.getApplicationInfo(getContext());

        // The client is created only when the application's manifest metadata can be read;
        // otherwise view creation throws and client stays null.
        if (appInfo != null && appInfo.metaData != null) {
            client = new MyOpenIdWebViewClient(getActivity(), webView, loadingView, errorView, new ParseTokenCallback(callback, args.getString(MyOpenIdUrlHelper.NONCE_EXTRA)));
            WebViewHelper.setupWebView(webView, client, url);

            return layout;
        } else {
            throw new MyOpenIdException("No application metadata was found.");
        }
    }

    private void setupErrorView(final WebView webView, final ViewStub loadingView, final String pageUrl, final WebErrorView errorView, final View rootView) {
        final View loadingSpinner = errorView.getLoadingSpinner();
        final Button tryAgain = errorView.getTryAgainButton();
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingSpinner.setVisibility(View.VISIBLE);
                // Disabling the button stops repeated taps from queuing several delayed reloads
                // during the wait.
                tryAgain.setEnabled(false);

                // After one second the runnable hides the spinner, re-enables the button, swaps
                // the error view for the loading view and reloads the same page URL.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingSpinner.setVisibility(View.INVISIBLE);
                        tryAgain.setEnabled(true);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        webView.loadUrl(pageUrl);
                    }
                }, 1000L);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // The check covers a fragment destroyed before onCreateView created the client, or whose
        // onCreateView threw.
        if (client != null) {
            client.unregisterReceiver();
        }

        super.onDestroy();
    }
}
