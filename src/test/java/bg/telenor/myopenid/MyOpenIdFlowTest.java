package bg.telenor.myopenid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import bg.telenor.myopenid.sms.SmsHandler;
import bg.telenor.myopenid.ui.MyOpenIdActivity;
import bg.telenor.myopenid.utils.WebViewHelper;

/**
 * The sign-in page's URL is loaded, the PIN of an SMS goes to the page as it asked, and the
 * redirect's token ends the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyOpenIdFlowTest {

    @Test
    public void pageLoadsPinIsFilledAndRedirectTokenIsReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(MyOpenIdSdk.CLIENT_ID, "nova-client");
        metaData.putString(MyOpenIdSdk.REDIRECT_URI, "https://nova.example/myopenid");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        Activity activity = Robolectric.buildActivity(MyOpenIdActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.bg_telenor_myopenid_fragment_webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        Uri page = Uri.parse(shadowWebView.getLastLoadedUrl());
        assertEquals("nova-client", page.getQueryParameter("client_id"));
        assertEquals("https://nova.example/myopenid", page.getQueryParameter("redirect_uri"));

        Object bridge = shadowWebView.getJavascriptInterface(WebViewHelper.JAVASCRIPT_INTERFACE);
        Method instructions = bridge.getClass().getMethod("instructions", String.class);
        instructions.setAccessible(true);
        instructions.invoke(bridge,
                "[{\"action\":\"readSmsPin\",\"arguments\":[\"code (\\\\d{4})\"],\"callback\":\"onPin\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        WebViewClient client = shadowWebView.getWebViewClient();
        ((SmsHandler) client).receivedSms("Your MyOpenID code 4821");
        assertEquals("onPin(\"4821\")", shadowWebView.getLastEvaluatedJavascript());

        assertTrue(client.shouldOverrideUrlLoading(webView,
                "https://nova.example/myopenid#id_token=eyJ.payload.sig&state=s1"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("eyJ.payload.sig",
                shadowOf(activity).getResultIntent().getStringExtra(MyOpenIdSdk.TOKEN_EXTRA));
    }
}
