/*
 * All three timeouts share the fixed value 10. They reach the client that runs the check through
 * the OkHttpConfiguration properties.
 */
package nova.core.adBlocker

import nova.core.api.common.OkHttpConfiguration

/**
 * Timeouts of the ad-blocker check client, in seconds; short, since the check only decides whether
 * playback may start.
 */
class AdBlockerApiOkHttpConfiguration : OkHttpConfiguration {
    override val readTimeout: Long = 10
    override val connectTimeout: Long = 10
    override val writeTimeout: Long = 10
}
