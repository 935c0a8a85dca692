/*
 * Base for Retrofit services whose base URL comes from the client id of the RallerexAuth
 * singleton, read anew on every getBaseUrl call.
 */
package com.rallerex.app.net.retrofit;

import android.content.Context;

import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.network.retrofit.BaseUrlUtil;
import com.rallerex.app.network.retrofit.Service;

/**
 * Base class for the retrofit service implementations.
 */
abstract class BaseService<T> extends Service<T> {
	public BaseService(Context context) {
		super(context);
	}

	public BaseService() {
		super();
	}

	@Override
	protected String getBaseUrl() {
		RallerexAuth auth = RallerexAuth.getInstance();

		return BaseUrlUtil.getBaseUrl(auth.getClientId());
	}
}
