/*
 * Turns failed HTTP replies into error objects. Two overloads read a Retrofit error body into
 * APIError, one through a new Gson and one through the Retrofit instance's converter, and
 * parseAuthError reads OAuth fields from the WWW-Authenticate header.
 */
package com.rallerex.app.net.retrofit.errors;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorUtils {
	public static APIError parseError(Response<?> response) {
		APIError error;
		try {
			Gson gson = new Gson();
			error = gson.fromJson(response.errorBody().charStream(), APIError.class);
		} catch (Exception e) {
			error = new APIError();
		}
		// Gson returns null for an empty body, so this second fallback keeps the result non-null.
		if (error == null) {
			error = new APIError();
		}
		return error;
	}
	public static APIError parseError(Retrofit retrofit, Response<?> response){
		Converter<ResponseBody, APIError> converter = retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
		APIError error;
		try {
			error = converter.convert(response.errorBody());
		} catch (Exception e) {
			error = new APIError();
		}
		return error;
	}

	/**
	 * The OAuth "error" and "error_description" attributes are parsed from the
	 * "WWW-Authenticate" response header.
	 *
	 * @return defined by {@code AuthAPIError}
	 */
	public static AuthAPIError parseAuthError(okhttp3.Response response) {
		// Header lookup is case-insensitive in OkHttp; a missing header reads as empty.
		String wwwAuthHeader = response.headers().get("www-authenticate");
		if (wwwAuthHeader == null) {
			wwwAuthHeader = "";
		}

		// Each key="value" pair is captured, with the lazy match ending at the first closing
		// quote; for error="invalid_token", error_description="expired" the map holds both keys.
		Pattern regex = Pattern.compile("(\\w+)=\"(.*?)\"");
		Matcher m = regex.matcher(wwwAuthHeader);

		Map<String, String> wwwAuthenticate = new HashMap<>();
		while(m.find()){
			wwwAuthenticate.put(m.group(1), m.group(2));
		}

		// An absent scope gives an empty list, and "read write" splits to [read, write].
		return new AuthAPIError(
				wwwAuthenticate.get("error"),
				wwwAuthenticate.get("error_description"),
				wwwAuthenticate.containsKey("scope") ? Arrays.asList(wwwAuthenticate.get("scope").split(" ")) : Collections.<String>emptyList()
		);
	}

}
