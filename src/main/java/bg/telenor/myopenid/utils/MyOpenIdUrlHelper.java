package bg.telenor.myopenid.utils;

import android.net.Uri;
import android.os.Bundle;

import java.util.UUID;

/**
 * Builds the URL of the MyOpenId sign-in page from the fragment's arguments.
 */
public final class MyOpenIdUrlHelper {
    public static final String CLIENT_ID_EXTRA = "bg.telenor.myopenid.CLIENT_ID_EXTRA";
    public static final String REDIRECT_URI_EXTRA = "bg.telenor.myopenid.REDIRECT_URI_EXTRA";
    public static final String NONCE_EXTRA = "bg.telenor.myopenid.NONCE_EXTRA";

    private static final String AUTHORIZE_URL = "https://myopenid.example/oauth2/authorize";

    private MyOpenIdUrlHelper() {
    }

    /**
     * An OpenID Connect implicit-flow request for an ID token, with a fresh nonce, which is kept
     * in args under {@link #NONCE_EXTRA} for the check of the token.
     */
    public static String getPageUrl(Bundle args) {
        String nonce = UUID.randomUUID().toString();
        args.putString(NONCE_EXTRA, nonce);
        return Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("response_type", "id_token")
                .appendQueryParameter("client_id", args.getString(CLIENT_ID_EXTRA))
                .appendQueryParameter("redirect_uri", args.getString(REDIRECT_URI_EXTRA))
                .appendQueryParameter("scope", "openid")
                .appendQueryParameter("nonce", nonce)
                .build()
                .toString();
    }
}
