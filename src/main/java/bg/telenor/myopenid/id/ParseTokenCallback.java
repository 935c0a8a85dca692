/*
 * Turns the final redirect URL of the sign-in page into exactly one callback call: the ID token
 * when the URL has a non-empty id_token parameter, otherwise an error built from its error and
 * error_description parameters.
 */
package bg.telenor.myopenid.id;

import android.net.Uri;
import android.text.TextUtils;

import bg.telenor.myopenid.MyOpenIdCallback;
import bg.telenor.myopenid.MyOpenIdException;

/**
 * Reads the redirect the sign-in page ends with and hands its ID token, or its error, to the
 * callback.
 */
public class ParseTokenCallback {
    private final MyOpenIdCallback callback;

    public ParseTokenCallback(MyOpenIdCallback callback) {
        this.callback = callback;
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
        // An empty id_token counts as missing; absent error parameters appear as the text null in
        // the message.
        if (!TextUtils.isEmpty(token)) {
            callback.onTokenReceived(token);
        } else {
            callback.onError(new MyOpenIdException("No token in the redirect: "
                    + params.getQueryParameter("error") + " " + params.getQueryParameter("error_description")));
        }
    }
}
