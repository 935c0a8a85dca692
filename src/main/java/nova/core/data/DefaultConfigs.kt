/*
 * Builds a new map on each call with default values: detection enabled, plus a default detection
 * URL.
 */
package nova.core.data

object DefaultConfigs {

    fun getDefaultParams(): Map<String, Any> = hashMapOf<String, Any>().apply {
        put(ConfigKeys.AD_BLOCKER_DETECTION_ENABLED, true)
        put(
            ConfigKeys.AD_BLOCKER_DETECTION_URL,
            "https://pagead2.googlesyndication.com/pagead/js/adsbygoogle.js"
        )
    }
}
