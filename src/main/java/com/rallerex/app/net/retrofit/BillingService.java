/*
 * Builds the Billing API client: it logs full bodies, attaches the current access token to each
 * request, and lets AccessTokenAuthenticator retry 401 responses with a refreshed token. The base
 * URL is chosen as in BaseService.
 */
package com.rallerex.app.net.retrofit;

import android.content.Context;

import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.net.AccessTokenAuthenticator;
import com.rallerex.app.net.AccessTokenInterceptor;
import com.rallerex.app.network.retrofit.BaseUrlUtil;
import com.rallerex.app.network.retrofit.Service;

import okhttp3.logging.HttpLoggingInterceptor;

public class BillingService extends Service<BillingApiEndpoints> {

    public BillingService(Context context) {
        super(context);
    }

    @Override
    public BillingApiEndpoints create() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the bearer token out of the logs
        loggingInterceptor.redactHeader("Authorization");

        // Logging is added first, so it runs before the token interceptor in the chain.
        mOkHttpClientBuilder.addInterceptor(loggingInterceptor)
            .addInterceptor(AccessTokenInterceptor.Factory.create())
            .authenticator(AccessTokenAuthenticator.Factory.create());

        return createRetrofitApiEndpoints(mOkHttpClientBuilder.build(), BillingApiEndpoints.class);
    }

    @Override
    protected String getBaseUrl() {
        RallerexAuth auth = RallerexAuth.getInstance();

        // Same lookup as BaseService.getBaseUrl, repeated here because this class extends Service
        // directly.
        return BaseUrlUtil.getBaseUrl(auth.getClientId());
    }
}
