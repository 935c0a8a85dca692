/*
 * Holds the remote settings for ad blocker detection and its URL.
 */
package nova.core.data

data class RemoteConfigs(
    val enableAdBlockerDetectionFeature: Boolean,
    val adBlockerDetectionUrl: String
)
