/*
 * Turns the filters of a screen response into pager tabs, where each position's title and page
 * come from the filter at that index and the tab count is the filter count. Position 0 gets an
 * AllProgramsFragment built from the filter id alone, and every other position gets an
 * AllProgramsItemFragment with both id and name.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import nova.core.api.response.screen.ScreensResponse
import nova.core.extensions.getFilterCount
import nova.core.extensions.getFilterIdAtPosition
import nova.core.extensions.getFilterNameAtPosition

import se.ixsavel.freetv.nova_bg.common.TabsPagerAdapter
import se.ixsavel.freetv.nova_bg.ui.program.AllProgramsFragment
import se.ixsavel.freetv.nova_bg.ui.program.AllProgramsItemFragment

class AllProgramsPagerAdapter(
    fragmentManager: FragmentManager,
    screensResponse: ScreensResponse,
    behavior: Int
) : TabsPagerAdapter(fragmentManager, screensResponse, behavior) {

    override fun getFragmentAtPosition(position: Int): Fragment {
        val filterId = screensResponse.getFilterIdAtPosition(position)
        // The name is read for every position but used only for positions after 0.
        val filterName = screensResponse.getFilterNameAtPosition(position)

        return if (position == 0) {
            AllProgramsFragment.newInstance(filterId)
        } else {
            AllProgramsItemFragment.newInstance(filterId, filterName)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return screensResponse.getFilterNameAtPosition(position)
    }

    override fun getCount(): Int {
        return screensResponse.getFilterCount()
    }
}
