/*
 * Builds the registration client with no interceptor or authenticator of its own, so its calls
 * carry no access token. The base URL comes from BaseService.
 */
package com.rallerex.app.net.retrofit;

import android.content.Context;

/**
 * {@link Service} implementation for the endpoints of {@link ClientRegistrationApiEndpoints}.
 */
public class ClientRegistrationService extends BaseService<ClientRegistrationApiEndpoints> {

	public ClientRegistrationService(Context context) {
		super(context);
	}

	@Override
	public ClientRegistrationApiEndpoints create() {
		return createRetrofitApiEndpoints(mOkHttpClientBuilder.build(), ClientRegistrationApiEndpoints.class);
	}
}
