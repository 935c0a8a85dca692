/*
 * Drives the whole sign-in path under Robolectric. Setup writes a client id and a redirect URI
 * into the app's manifest metadata, lets the sign-in handler start the sign-in activity, and
 * builds that activity so its web view loads the authorize URL. The tests then play the page's
 * part: they call the JavaScript bridge, deliver an SMS, and redirect to the callback URL with a
 * hand-built ID token. Only a token carrying the nonce from the loaded URL may come back to the
 * handler as the provider's token.
 */
package bg.telenor.myopenid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.viewmodel.remote.TelenorSignInHandler;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import bg.telenor.myopenid.sms.SmsHandler;
import bg.telenor.myopenid.ui.MyOpenIdActivity;
import bg.telenor.myopenid.utils.WebViewHelper;

/**
 * Telenor sign-in: the MyOpenId page's URL is loaded, the PIN of an SMS goes to the page as it
 * asked, and the redirect's token comes back to the sign-in handler for linking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyOpenIdFlowTest {

    /**
     * started keeps the intent and request code the handler launched with; the first test replays
     * that request code into handler.onActivityResult.
     */
    private TelenorSignInHandler handler;
    private ShadowActivity.IntentForResult started;
    private Activity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private Uri page;

    @Before
    public void openSignInPage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(MyOpenIdSdk.CLIENT_ID, "nova-client");
        metaData.putString(MyOpenIdSdk.REDIRECT_URI, "https://nova.example/myopenid");
        // The metadata is in place before the sign-in starts, so the page URL built from it
        // carries these two values, as the first test checks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new TelenorSignInHandler(app);
        handler.startSignIn(login);
        // The launched activity is only recorded here, then built below from the same intent.
        started = shadowOf(login).getNextStartedActivityForResult();

        activity = Robolectric.buildActivity(MyOpenIdActivity.class, started.intent).setup().get();
        webView = activity.findViewById(R.id.bg_telenor_myopenid_fragment_webview);
        shadowWebView = shadowOf(webView);
        // The nonce that MyOpenIdUrlHelper generated is read back from this URL; tokens made by
        // idToken must carry it to be accepted.
        page = Uri.parse(shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void pageLoadsPinIsFilledAndRedirectTokenReachesTheHandler() throws Exception {
        assertEquals("nova-client", page.getQueryParameter("client_id"));
        assertEquals("https://nova.example/myopenid", page.getQueryParameter("redirect_uri"));

        Object bridge = shadowWebView.getJavascriptInterface(WebViewHelper.JAVASCRIPT_INTERFACE);
        Method instructions = bridge.getClass().getMethod("instructions", String.class);
        instructions.setAccessible(true);
        // The bridge method is called reflectively, as the page's script would call it; the
        // instruction asks for a PIN matching the pattern's four digits and names onPin as the
        // script to call back.
        instructions.invoke(bridge,
                "[{\"action\":\"readSmsPin\",\"arguments\":[\"code (\\\\d{4})\"],\"callback\":\"onPin\"}]");
        // Idling runs any work the bridge call queued on the main looper before the SMS is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewClient client = shadowWebView.getWebViewClient();
        ((SmsHandler) client).receivedSms("Your MyOpenID code 4821");
        // Pattern code (\d{4}) against the SMS text captures 4821, which is passed quoted into
        // onPin.
        assertEquals("onPin(\"4821\")", shadowWebView.getLastEvaluatedJavascript());

        String token = idToken(page.getQueryParameter("nonce"));
        // True means the client handles the redirect itself; the fragment's token carries the
        // page's nonce, so ParseTokenCallback passes it on.
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "https://nova.example/myopenid#id_token=" + token + "&state=s1"));
        assertTrue(activity.isFinishing());
        // The sign-in activity's result is handed to the handler directly, as no activity stack
        // returns it here.
        handler.onActivityResult(started.requestCode, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        IdpResponse response = handler.getOperation().getValue().getValue();
        assertEquals("telenor", response.getProviderType());
        assertEquals(token, response.getIdpToken());
    }

    @Test
    public void aTokenIssuedForAnotherRequestIsRefused() {
        // The nonce differs from the page URL's, so the redirect is still consumed, but the
        // activity ends cancelled and without the token extra.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://nova.example/myopenid#id_token=" + idToken("another-nonce")));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getStringExtra(MyOpenIdSdk.TOKEN_EXTRA));
    }

    /** A JWT whose payload carries the nonce; its signature is the provider's business. */
    private static String idToken(String nonce) {
        // Header and payload use URL-safe Base64 without padding, the encoding nonceOf decodes;
        // the fixed last part only gives the token its three-part shape.
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"nonce\":\"" + nonce + "\"}").getBytes(StandardCharsets.UTF_8)) + ".sig";
    }
}
