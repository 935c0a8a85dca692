/*
 * Pages through a show's seasons with one SeasonVideosFragment per entry in seasonList, and titles
 * each page with the season number through a string resource. The page at initialSelectedPosition
 * also receives the already-loaded selectedSeasonDetails, while every other page gets only the
 * show and season ids.
 */
package se.ixsavel.freetv.nova_bg.ui.collection.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import nova.core.R
import nova.core.api.response.tv_show.Season
import nova.core.api.response.tv_show.SeasonDetails

import se.ixsavel.freetv.nova_bg.ui.collection.OnSeasonSelectedListener
import se.ixsavel.freetv.nova_bg.ui.collection.SeasonVideosFragment

internal class SeasonsPagerAdapter(
        private val context: Context,
        private val tvShowId: String,
        private val seasonList: ArrayList<Season>,
        private val selectedSeasonDetails: SeasonDetails,
        private val initialSelectedPosition: Int,
        private val onSeasonSelectedListener: OnSeasonSelectedListener,
        fragmentManager: FragmentManager,
        behavior: Int
) : FragmentPagerAdapter(fragmentManager, behavior) {

    override fun getItem(position: Int): Fragment {
        val seasonId = seasonList[position].id

        // Example: with initialSelectedPosition 1, page 1 is built with the details passed in, and
        // pages 0 and 2 are built from ids alone.
        return if(position == initialSelectedPosition) {
            SeasonVideosFragment.newInstance(position, tvShowId, seasonId, selectedSeasonDetails, onSeasonSelectedListener)
        } else {
            SeasonVideosFragment.newInstance(position, tvShowId, seasonId, onSeasonSelectedListener)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(R.string.season, seasonList[position].number)
    }

    /**
     * Positions run from 0 to size minus one, which matches the list indexing in getItem and
     * getPageTitle.
     */
    override fun getCount() = seasonList.size
}
