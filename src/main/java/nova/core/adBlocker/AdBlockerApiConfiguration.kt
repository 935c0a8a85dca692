/*
 * Derives the Retrofit base URL from the detection URL by keeping only its scheme and host, with
 * the scheme defaulting to https.
 */
package nova.core.adBlocker

import android.net.Uri
import nova.core.api.common.ApiConfiguration
import nova.core.extensions.lazyFast
import okhttp3.HttpUrl

class AdBlockerApiConfiguration(private val apiUrl: String) : ApiConfiguration {

    override val baseUrl: HttpUrl by lazyFast {
        val uri = Uri.parse(apiUrl)
        HttpUrl.Builder()
            .scheme(uri.scheme ?: "https")
            .host(uri.host ?: "")
            .build()
    }

}
