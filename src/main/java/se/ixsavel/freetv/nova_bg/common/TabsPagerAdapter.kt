/*
 * Base pager adapter for tabbed screens: subclasses decide which fragment each tab position shows,
 * and the state-saving pager gets it through getItem.
 */
package se.ixsavel.freetv.nova_bg.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import nova.core.api.response.screen.ScreensResponse

abstract class TabsPagerAdapter(
    fragmentManager: FragmentManager,
    protected val screensResponse: ScreensResponse,
    behavior: Int
) : FragmentStatePagerAdapter(fragmentManager, behavior) {

    abstract fun getFragmentAtPosition(position: Int): Fragment

    override fun getItem(position: Int): Fragment = getFragmentAtPosition(position)
}
