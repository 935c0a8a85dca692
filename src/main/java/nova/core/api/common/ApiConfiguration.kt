/*
 * Declares a single property: the OkHttp HttpUrl exposed as the API base address.
 */
package nova.core.api.common

import okhttp3.HttpUrl

interface ApiConfiguration {
    val baseUrl: HttpUrl
}
