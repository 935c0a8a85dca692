/*
 * A static lookup with no state of its own: getBaseUrl reads the system property again on every
 * call. Setting or clearing the property therefore affects every service built after the change,
 * while a service built earlier keeps the URL it was given.
 */
package com.rallerex.app.network.retrofit;

import com.rallerex.app.network.BuildConfig;

/**
 * Gives the base URL of the auth, user and billing API; the streaming API is served from the same
 * host.
 */
public class BaseUrlUtil {

    /**
     * System property that points the app at another server, such as the backend stand-in under
     * stubs/: e.g. "http://127.0.0.1:8080/api/v2/" (the trailing "/" is needed by Retrofit).
     */
    public static final String BASE_URL_PROPERTY = "novaplay.api.base";

    /**
     * Every client id gets the same URL: the setting when it is given, otherwise the build's
     * configured one.
     */
    public static String getBaseUrl(String clientId) {
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.RALLEREX_API_BASE_URL);
    }
}
