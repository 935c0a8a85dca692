/*
 * Shows the AVod section only for subscribed users on an AVod layout, and only while it is not yet
 * displayed.
 */
package nova.core.home

import javax.inject.Inject

class HomeAVodManager @Inject constructor() {

    fun shouldDisplayAVodSection(
        isUserSubscribed: Boolean, isAVodLayout: Boolean, isAVodSectionDisplayed: Boolean
    ): Boolean {
        return isUserSubscribed && isAVodLayout && !isAVodSectionDisplayed
    }

}
