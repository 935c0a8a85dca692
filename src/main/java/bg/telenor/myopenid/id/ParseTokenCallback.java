package bg.telenor.myopenid.id;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import bg.telenor.myopenid.MyOpenIdCallback;
import bg.telenor.myopenid.MyOpenIdException;

/**
 * Reads the redirect the sign-in page ends with and hands its ID token, when it carries the
 * request's nonce, or its error, to the callback.
 */
public class ParseTokenCallback {
    private final MyOpenIdCallback callback;
    private final String nonce;

    public ParseTokenCallback(MyOpenIdCallback callback, String nonce) {
        this.callback = callback;
        this.nonce = nonce;
    }

    /**
     * The parameters are read from the URL's fragment (implicit flow), or from its query when it
     * has no fragment.
     *
     * @param redirectUrl The URL the page redirected to
     */
    public void onRedirect(String redirectUrl) {
        Uri uri = Uri.parse(redirectUrl);
        String part = uri.getEncodedFragment() != null ? uri.getEncodedFragment() : uri.getEncodedQuery();
        Uri params = new Uri.Builder().encodedQuery(part).build();

        String token = params.getQueryParameter("id_token");
        if (!TextUtils.isEmpty(token) && nonce.equals(nonceOf(token))) {
            callback.onTokenReceived(token);
        } else if (!TextUtils.isEmpty(token)) {
            callback.onError(new MyOpenIdException("The token's nonce is not the request's"));
        } else {
            callback.onError(new MyOpenIdException("No token in the redirect: "
                    + params.getQueryParameter("error") + " " + params.getQueryParameter("error_description")));
        }
    }

    /**
     * The nonce claim of the token's payload, or null when the token is no JWT.
     */
    private static String nonceOf(String idToken) {
        try {
            byte[] payload = Base64.decode(idToken.split("\\.")[1],
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("nonce", null);
        } catch (RuntimeException | JSONException e) {
            return null;
        }
    }
}
