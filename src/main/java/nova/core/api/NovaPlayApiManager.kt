/*
 * Builds one OkHttp client and wraps it in a Retrofit client that callers use to create API
 * interfaces. Building is deferred until retrofitClient is first read; reading it pulls
 * okHttpClient, which reads the configuration objects. The client applies the configured timeouts
 * in seconds, then runs interceptors in the order added: base URL rewrite, common headers, then
 * access token. The authenticator handles auth challenges on responses.
 */
package nova.core.api

import com.rallerex.app.auth.RallerexAuth
import com.rallerex.app.net.AccessTokenAuthenticator
import com.rallerex.app.net.AccessTokenInterceptor
import com.rallerex.app.network.okhttp.HttpClientBuilderFactory
import com.rallerex.app.network.retrofit.BaseUrlUtil
import com.rallerex.app.network.utils.NetworkUtils

import java.util.concurrent.TimeUnit

import nova.core.api.common.ApiConfiguration
import nova.core.api.common.OkHttpConfiguration
import nova.core.extensions.isNull
import nova.core.extensions.lazyFast

import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NovaPlayApiManager @JvmOverloads constructor(
    private val okHttpConfiguration: OkHttpConfiguration = NovaPlayApiOkHttpConfiguration(),
    private val apiConfiguration: ApiConfiguration = NovaPlayApiConfiguration(),
    private val converterFactory: Converter.Factory = GsonConverterFactory.create(),
    private val callAdapterFactory: CallAdapter.Factory = RxJava3CallAdapterFactory.create(),
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.BODY }
) {

    // Because the Retrofit client needs okHttpClient, the first read builds the whole stack, and
    // later reads return the same instance.
    val retrofitClient: NovaPlayRetrofitClient by lazyFast {
        NovaPlayRetrofitClient(
            converterFactory,
            callAdapterFactory,
            okHttpClient,
            apiConfiguration
        )
    }
    private val okHttpClient by lazyFast { createOkHttpClient() }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = createOkHttpClientBuilder()
        builder.connectTimeout(okHttpConfiguration.connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(okHttpConfiguration.readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(okHttpConfiguration.writeTimeout, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order added, so the common headers and the
        // token are applied to the already rewritten URL.
        builder.addInterceptor(createBaseUrlInterceptor())
        builder.addInterceptor(createCommonHeadersInterceptor())
        builder.addInterceptor(createAccessTokenInterceptor())
        // OkHttp asks the authenticator only when a response carries an auth challenge, such as a
        // 401.
        builder.authenticator(createAccessTokenAuthenticatorInterceptor())

        // Called before build() so that anything it adds to the builder is part of the built
        // client.
        NovaPlayFlipperUtils.addNetworkInterceptor(builder)
        addLoggingInterceptor(builder)
        return builder.build()
    }

    private fun addLoggingInterceptor(client: OkHttpClient.Builder) {
    }

    private fun createOkHttpClientBuilder(): OkHttpClient.Builder = HttpClientBuilderFactory.create()

    private fun createAccessTokenInterceptor(): Interceptor = AccessTokenInterceptor.Factory.create()

    private fun createAccessTokenAuthenticatorInterceptor(): Authenticator =
        AccessTokenAuthenticator.Factory.create()

    /**
     * Interceptor which replaces predefined placeholder [/][apiConfiguration.baseUrl]
     * with a base url based on current application ClientId.
     */
    private fun createBaseUrlInterceptor(): Interceptor {
        // Plain concatenation adds no slash, so the placeholder is only well formed when baseUrl
        // ends with one.
        val placeholderBaseUrl = "${apiConfiguration.baseUrl}api/v2/"
        // Captured by the lambda and shared by every request through this interceptor; a null
        // result from resolution is retried on the next request.
        var selectedBaseUrl: String? = null
        return Interceptor {

            if (selectedBaseUrl.isNull()) {
                // An empty path segment makes the path end with a slash, or keeps the existing
                // one.
                selectedBaseUrl =
                    BaseUrlUtil.getBaseUrl(RallerexAuth.getInstance().clientId)
                        .toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.addPathSegment("")
                        ?.build()
                        ?.toString()
            }

            val originalRequest = it.request()
            // The whole placeholder prefix, including the api/v2/ part, is swapped for the
            // selected URL; a URL that does not contain the exact placeholder passes unchanged.
            val newRequest = originalRequest.newBuilder().url(
                originalRequest.url.toString().replace(placeholderBaseUrl, selectedBaseUrl ?: "")
            ).build()
            it.proceed(newRequest)
        }
    }

    /**
     * Interceptor which adds common headers.
     */
    private fun createCommonHeadersInterceptor(): Interceptor {
        return Interceptor {
            val originalRequest = it.request()
            // headers() replaces every existing header, so the request keeps only the headers that
            // buildCommonHeaders returns.
            val newRequest = originalRequest.newBuilder()
                .headers(NetworkUtils.buildCommonHeaders(originalRequest))
                .build()
            it.proceed(newRequest)
        }
    }
}
