/*
 * Builds one Retrofit instance from the given converter, call adapter, OkHttp client and
 * configured base URL, and creates API interface implementations from it.
 */
package nova.core.api

import nova.core.api.common.ApiConfiguration
import nova.core.api.common.RetrofitClient

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class NovaPlayRetrofitClient(
    converterFactory: Converter.Factory,
    callAdapterFactory: CallAdapter.Factory,
    okHttpClient: OkHttpClient,
    apiConfiguration: ApiConfiguration
) : RetrofitClient {
    private val restAdapter: Retrofit = Retrofit.Builder()
        .baseUrl(apiConfiguration.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    /**
     * All created interfaces share the same OkHttp client.
     */
    override fun <T> api(apiInterface: Class<T>) = restAdapter.create(apiInterface)
}
