/*
 * Builds one pager page per layout in the screens response, each a BrandItemsListFragment, and
 * reads tab titles and the page count from that same response so titles and pages line up by
 * position.
 */
package se.ixsavel.freetv.nova_bg.ui.branded

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import nova.core.api.response.screen.ScreensResponse
import nova.core.extensions.getLayoutAtPosition
import nova.core.extensions.getLayoutCount
import nova.core.extensions.getLayoutNameAtPosition

import se.ixsavel.freetv.nova_bg.common.TabsPagerAdapter

internal class BrandsPagerAdapter(
    fragmentManager: FragmentManager,
    screensResponse: ScreensResponse,
    behavior: Int
) : TabsPagerAdapter(fragmentManager, screensResponse, behavior) {

    override fun getFragmentAtPosition(position: Int): Fragment {
        val layoutAtPosition = screensResponse.getLayoutAtPosition(position)
        // The fragment receives both the layout and its pager position.
        return BrandItemsListFragment.newInstance(layoutAtPosition, position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return screensResponse.getLayoutNameAtPosition(position)
    }

    override fun getCount() = screensResponse.getLayoutCount()
}
