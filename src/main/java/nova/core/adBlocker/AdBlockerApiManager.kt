/*
 * Builds, on first use, the OkHttp and Retrofit clients used for the ad-blocker probe. Every
 * dependency has a default, so a caller passes only the detection URL, which also seeds the
 * default ApiConfiguration. Reading retrofitClient forces okHttpClient, whose initializer runs
 * createOkHttpClient. That method starts from the shared factory's builder, applies the three
 * timeouts from okHttpConfiguration, then calls the interceptor hook and the logging step.
 */
package nova.core.adBlocker

import com.rallerex.app.network.okhttp.HttpClientBuilderFactory
import java.util.concurrent.TimeUnit
import nova.core.api.NovaPlayFlipperUtils
import nova.core.api.NovaPlayRetrofitClient
import nova.core.api.common.ApiConfiguration
import nova.core.api.common.OkHttpConfiguration
import nova.core.extensions.lazyFast
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("UnstableApiUsage")
class AdBlockerApiManager(
    private val adBlockerDetectionUrl: String,
    private val okHttpConfiguration: OkHttpConfiguration = AdBlockerApiOkHttpConfiguration(),
    private val apiConfiguration: ApiConfiguration = AdBlockerApiConfiguration(adBlockerDetectionUrl),
    private val converterFactory: Converter.Factory = GsonConverterFactory.create(),
    private val callAdapterFactory: CallAdapter.Factory = RxJava3CallAdapterFactory.create(),
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    },
) {

    // Nothing is built until retrofitClient is first read.
    private val okHttpClient: OkHttpClient by lazyFast {
        createOkHttpClient()
    }

    val retrofitClient: NovaPlayRetrofitClient by lazyFast {
        NovaPlayRetrofitClient(
            converterFactory = converterFactory,
            callAdapterFactory = callAdapterFactory,
            okHttpClient = okHttpClient,
            apiConfiguration = apiConfiguration
        )
    }

    private fun createOkHttpClient(): OkHttpClient {
        val okHttpClientBuilder = createOkHttpClientBuilder()
        // Each configured value is read as seconds, so a connectTimeout of 10 means a ten-second
        // connect limit. The same holds for the read and write timeouts.
        okHttpClientBuilder.connectTimeout(
            okHttpConfiguration.connectTimeout,
            TimeUnit.SECONDS
        )
        okHttpClientBuilder.readTimeout(
            okHttpConfiguration.readTimeout,
            TimeUnit.SECONDS
        )
        okHttpClientBuilder.writeTimeout(
            okHttpConfiguration.writeTimeout,
            TimeUnit.SECONDS
        )

        // Interceptors are added after the timeouts and before build. Anything added to the
        // builder after build would not affect the returned client.
        NovaPlayFlipperUtils.addNetworkInterceptor(okHttpClientBuilder)
        addLoggingInterceptor(okHttpClientBuilder)

        return okHttpClientBuilder.build()
    }

    private fun createOkHttpClientBuilder(): OkHttpClient.Builder {
        return HttpClientBuilderFactory.create()
    }

    private fun addLoggingInterceptor(okHttpClientBuilder: OkHttpClient.Builder) {
        /* no-op */
    }

}
