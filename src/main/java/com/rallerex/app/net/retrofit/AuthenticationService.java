package com.rallerex.app.net.retrofit;

import android.content.Context;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * {@link Service} implementation for the endpoints of the {@link AuthenticationApiEndpoints}.
 */
public class AuthenticationService extends BaseService<AuthenticationApiEndpoints> {
    /**
     * Supplies the client id used as the Basic auth user name for every auth call.
     */
    private ClientRegistrationManager mClientRegistrationManager;

    public AuthenticationService(Context context, ClientRegistrationManager manager) {
        super(context);
        this.mClientRegistrationManager = manager;
    }

    /**
     * Creates the API Endpoints for the {@link AuthenticationApiEndpoints}
     * @return API endpoints
     */
    @Override
    public AuthenticationApiEndpoints create() {
        // Add a basic access interceptor
        mOkHttpClientBuilder.addInterceptor(getClientAuthenticationInterceptor());

        return createRetrofitApiEndpoints(mOkHttpClientBuilder.build(), AuthenticationApiEndpoints.class);
    }

    /**
     * Returns an instance of Interceptor to set up Basic HTTP Authentication.
     * @return Http basic auth interceptor for the client authentication.
     */
    private Interceptor getClientAuthenticationInterceptor() {
        return chain -> {
            // The id is read at send time, not when the client is built, so a registration
            // finished later still applies; the password part is empty.
            String clientCredentials = Credentials.basic(mClientRegistrationManager.getRegistrationDataString(ClientRegistrationManager.CLIENT_ID), "");

            Request request = chain.request();
            Request newRequest = request.newBuilder()
                    .header("Authorization", clientCredentials)
                    .build();

            return chain.proceed(newRequest);
        };
    }
}
