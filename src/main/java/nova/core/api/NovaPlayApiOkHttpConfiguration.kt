/*
 * All three timeouts share the fixed value 30, three times those of the ad-blocker check client.
 */
package nova.core.api

import nova.core.api.common.OkHttpConfiguration

/**
 * Timeouts of the app's API client, in seconds (NovaPlayApiManager reads them as seconds).
 */
class NovaPlayApiOkHttpConfiguration : OkHttpConfiguration {
    override val readTimeout: Long = 30
    override val connectTimeout: Long = 30
    override val writeTimeout: Long = 30
}
