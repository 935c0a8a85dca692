/*
 * Holds one shared flag saying whether ads should be skipped; create swaps in a new instance with
 * the flag reset, and destroy nulls it.
 */
package se.ixsavel.freetv.nova_bg.ui.live

class LiveScreenAdsManager private constructor() {

    var shouldNotPresentAds = false

    companion object {

        var INSTANCE: LiveScreenAdsManager? = null

        fun create() {
            if (INSTANCE != null) {
                INSTANCE = null
            }
            INSTANCE = LiveScreenAdsManager()
        }

        fun destroy() {
            INSTANCE = null
        }
    }
}
