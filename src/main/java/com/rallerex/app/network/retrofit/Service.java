/*
 * Each service instance gets its own OkHttp builder when it is constructed. A subclass's create()
 * configures that builder, builds a client, and passes the client together with its endpoints
 * interface to createRetrofitApiEndpoints. That method binds the interface to getBaseUrl() and
 * reads and writes bodies with Gson.
 */
package com.rallerex.app.network.retrofit;

import android.content.Context;

import com.rallerex.app.network.okhttp.HttpClientBuilderFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the library's Retrofit services. A subclass adds its interceptors to
 * {@link #mOkHttpClientBuilder} in {@link #create()} and builds its endpoints against
 * {@link #getBaseUrl()}.
 *
 * @param <T> the endpoints interface
 */
public abstract class Service<T> {

    /**
     * Derived from the shared client, so every service shares its connection pool.
     */
    protected final OkHttpClient.Builder mOkHttpClientBuilder = HttpClientBuilderFactory.create();

    public Service(Context context) {
        this();
    }

    public Service() {
    }

    public abstract T create();

    protected abstract String getBaseUrl();

    /**
     * JSON bodies are read and written with Gson.
     */
    protected T createRetrofitApiEndpoints(OkHttpClient client, Class<T> endpoints) {
        // getBaseUrl() is read on each call, so the URL current at that moment is used. Retrofit's
        // baseUrl throws IllegalArgumentException when the URL's path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(endpoints);
    }
}
