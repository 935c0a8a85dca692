package nova.core.api

import android.net.Uri

import nova.core.api.common.ApiConfiguration
import nova.core.extensions.lazyFast

import okhttp3.HttpUrl

class NovaPlayApiConfiguration : ApiConfiguration {

    /**
     * Only the scheme and host are kept from the URL. Its "/api/v2/" path is dropped because the
     * endpoints carry it themselves.
     */
    override val baseUrl: HttpUrl by lazyFast {
        val apiUrl = Uri.parse("https://api.streaming.example/api/v2/")

        HttpUrl.Builder()
                .scheme(apiUrl.scheme ?: "https")
                .host(apiUrl.host ?: "")
                .build()
    }
}
