/*
 * WebView client for the sign-in page that also listens for incoming SMS. Page loads drive the
 * loading and error views, and a navigation to a URL starting with the meta-data redirect URI is
 * stopped and handed to ParseTokenCallback. The bridge stores the page's instructions through
 * givenInstructions, and each SMS is matched against them so a found PIN goes to a page function.
 * The SMS receiver is registered on construction, so the owner must call unregisterReceiver when
 * done.
 */
package bg.telenor.myopenid.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import bg.telenor.myopenid.MyOpenIdSdk;
import bg.telenor.myopenid.id.ParseTokenCallback;
import bg.telenor.myopenid.sms.SmsHandler;
import bg.telenor.myopenid.sms.SmsPinParseUtil;

/**
 * Keeps the sign-in page in its WebView: hides the loading view when a page is done, shows the
 * error view when it fails, fills in the PIN of an incoming SMS as the page's instructions say,
 * and stops at the app's redirect URI, whose token goes to the {@link ParseTokenCallback}.
 */
public class MyOpenIdWebViewClient extends WebViewClient implements SmsHandler, InstructionHandler {
    private final Activity activity;
    private final WebView webView;
    private final ViewStub loadingView;
    private final WebErrorView errorView;
    private final ParseTokenCallback tokenCallback;
    private final String redirectUri;
    /**
     * Starts empty, so an SMS that comes before the page sends instructions is ignored; each
     * givenInstructions call replaces the list rather than merging.
     */
    private List<Instruction> instructions = new ArrayList<>();

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder text = new StringBuilder();
            // A long SMS arrives split into parts; their bodies are joined in order before the PIN
            // search.
            for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                text.append(message.getMessageBody());
            }
            receivedSms(text.toString());
        }
    };

    public MyOpenIdWebViewClient(Activity activity, WebView webView, ViewStub loadingView,
                                 WebErrorView errorView, ParseTokenCallback tokenCallback) {
        this.activity = activity;
        this.webView = webView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.tokenCallback = tokenCallback;
        // The redirect URI is read from the manifest meta-data, not from the fragment arguments.
        Bundle metaData = MyOpenIdSdk.getApplicationInfo(activity).metaData;
        this.redirectUri = metaData.getString(MyOpenIdSdk.REDIRECT_URI);
        // Registered on the activity, so unregisterReceiver must be called before the activity is
        // destroyed.
        activity.registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    public void unregisterReceiver() {
        activity.unregisterReceiver(smsReceiver);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (redirectUri != null && url.startsWith(redirectUri)) {
            tokenCallback.onRedirect(url);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer platforms call this overload; it defers to the string version so both apply the
        // same check.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every page, including intermediate ones, and only ever hides the loading
        // view.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps the loading view for the error view.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void givenInstructions(List<Instruction> instructions) {
        this.instructions = instructions;
    }

    /**
     * The first PIN-reading instruction that finds a PIN in the message passes it to its page
     * callback.
     */
    @Override
    public void receivedSms(String smsMessage) {
        // Instructions are tried in list order and the first PIN found wins; a message that
        // matches none is dropped.
        for (Instruction instruction : instructions) {
            if (Instruction.READ_SMS_PIN.equals(instruction.getAction())) {
                String pin = SmsPinParseUtil.findPin(smsMessage, instruction);
                if (pin != null) {
                    // JSONObject.quote turns the PIN into a JavaScript string literal, so for
                    // callback onPin and PIN 1234 the page runs onPin("1234").
                    webView.evaluateJavascript(instruction.getCallback() + "(" + JSONObject.quote(pin) + ")", null);
                    return;
                }
            }
        }
    }
}
