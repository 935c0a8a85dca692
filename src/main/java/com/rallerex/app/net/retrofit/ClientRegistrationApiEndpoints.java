package com.rallerex.app.net.retrofit;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * Defines the HTTP endpoints to register the client.
 */
public interface ClientRegistrationApiEndpoints {
	/**
	 * Registers the client in the system.
	 */
	@POST("auth/registerClient")
	Call<JsonElement> registerClient();
}
