/*
 * Key names for the ad blocker detection enable flag and URL.
 */
package nova.core.data

object ConfigKeys {

    const val AD_BLOCKER_DETECTION_ENABLED = "android_ad_blocker_detection_enabled"
    const val AD_BLOCKER_DETECTION_URL = "android_ad_blocker_detection_url"
}
