/*
 * Offers an interceptor hook for an OkHttp client builder that leaves the builder unchanged.
 */
package com.rallerex.app.network.utils

import android.app.Application
import okhttp3.OkHttpClient

object NovaPlayFlipperUtils {

    @JvmStatic
    fun addNetworkInterceptor(context: Application, okHttpClientBuilder: OkHttpClient.Builder) {
        /* no-op */
    }

}
