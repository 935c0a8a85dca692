package nova.core.api

import android.net.Uri

import com.rallerex.app.network.retrofit.BaseUrlUtil

import nova.core.api.common.ApiConfiguration
import nova.core.extensions.lazyFast

import okhttp3.HttpUrl

class NovaPlayApiConfiguration : ApiConfiguration {

    /**
     * Only the scheme, host and port are kept from the URL (the novaplay.api.base setting, which
     * does not depend on the client id). Its "/api/v2/" path is dropped because the endpoints
     * carry it themselves.
     */
    override val baseUrl: HttpUrl by lazyFast {
        val apiUrl = Uri.parse(BaseUrlUtil.getBaseUrl(null))

        HttpUrl.Builder()
                .scheme(apiUrl.scheme ?: "https")
                .host(apiUrl.host ?: "")
                .apply { if (apiUrl.port != -1) port(apiUrl.port) }
                .build()
    }
}
