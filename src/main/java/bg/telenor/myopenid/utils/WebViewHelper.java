/*
 * Configures the sign-in WebView and adds the JavaScript bridge the page uses to send
 * instructions. setupWebView enables scripts and DOM storage, installs the client, records the
 * origin of the first URL on the bridge, and only then loads the page. The bridge parses the JSON
 * on the calling thread and posts the result to the UI thread, where it reaches the client only
 * while the WebView still shows a page of that same origin.
 */
package bg.telenor.myopenid.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import bg.telenor.myopenid.ui.Instruction;
import bg.telenor.myopenid.ui.MyOpenIdWebViewClient;

/**
 * Prepares the sign-in WebView: scripts on, the MyOpenId client, and the bridge through which the
 * page hands its instructions ({@code MyOpenIdAndroid.instructions(json)}).
 */
public final class WebViewHelper {
    /**
     * Name of the global object the page calls, as MyOpenIdAndroid.instructions(json).
     */
    public static final String JAVASCRIPT_INTERFACE = "MyOpenIdAndroid";

    private WebViewHelper() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void setupWebView(WebView webView, MyOpenIdWebViewClient client, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(client);
        InstructionBridge bridge = new InstructionBridge(webView, client);
        // Set before the interface is added and the page loads, so no call from the page finds it
        // unset.
        bridge.allowedOrigin = originOf(url);
        webView.addJavascriptInterface(bridge, JAVASCRIPT_INTERFACE);
        // Loading comes last so the client and bridge are in place for the first page.
        webView.loadUrl(url);
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * The page calls it with a JSON array of {@code {"action", "arguments", "callback"}}; the
     * instructions are passed on on the UI thread.
     */
    static final class InstructionBridge {
        private final WebView webView;
        private final MyOpenIdWebViewClient client;
        private String allowedOrigin;

        InstructionBridge(WebView webView, MyOpenIdWebViewClient client) {
            this.webView = webView;
            this.client = client;
        }

        @JavascriptInterface
        public void instructions(String json) throws JSONException {
            JSONArray array = new JSONArray(json);
            List<Instruction> instructions = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONArray args = item.optJSONArray("arguments");
                List<Object> arguments = new ArrayList<>();
                // Values keep their JSON types, such as strings, numbers or nested objects.
                for (int j = 0; args != null && j < args.length(); j++) {
                    arguments.add(args.get(j));
                }
                instructions.add(new Instruction(item.getString("action"), arguments,
                        item.optString("callback")));
            }
            // Bridge methods run on a WebView background thread; getUrl and the client's state are
            // touched only on the UI thread.
            webView.post(() -> {
                String current = originOf(webView.getUrl());
                // Instructions are dropped if the page has moved to another origin meanwhile, or
                // if no URL was given at setup.
                if (allowedOrigin != null && allowedOrigin.equals(current)) {
                    client.givenInstructions(instructions);
                }
            });
        }
    }
}
