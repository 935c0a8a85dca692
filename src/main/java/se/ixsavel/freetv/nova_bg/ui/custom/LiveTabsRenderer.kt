/*
 * Fills a TabLayout with one tab per live Filter and stores the Filter as the tab's tag. Each tab
 * shows the filter's icon, loaded through Glide, or its name as text when there is no icon. After
 * the tabs are added it listens for selections and forwards the tagged Filter to a
 * LiveTabListener. destroy drops both references, after which addLiveTabs returns early and
 * selections reach no listener.
 */
package se.ixsavel.freetv.nova_bg.ui.custom

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

import nova.core.R as NovaR
import nova.core.api.response.screen.Filter
import nova.core.api.response.topic.Image
import nova.core.extensions.createImageUrlWithParams
import nova.core.extensions.lazyFast

import se.ixsavel.freetv.nova_bg.R

class LiveTabsRenderer(
    private var tabLayout: TabLayout?,
    private var listener: LiveTabListener?
) : TabLayout.OnTabSelectedListener {

    /**
     * Sizes and text style come from the tab layout's resources, and the first three delegates
     * fall back to 0 or 10f when no layout is attached.
     */
    private val tabWidth: Int by lazyFast {
        tabLayout?.context?.resources?.getDimension(R.dimen.live_tab_width)?.toInt() ?: 0
    }

    private val tabHeight: Int by lazyFast {
        tabLayout?.context?.resources?.getDimension(R.dimen.live_tab_height)?.toInt() ?: 0
    }

    private val tabTextSize: Float by lazyFast {
        tabLayout?.context?.resources?.getDimension(NovaR.dimen.text_nano_size)
            ?: 10f
    }

    private val tabTextColor: Int by lazyFast {
        ContextCompat.getColor(tabLayout!!.context, R.color.primary_text_color)
    }

    fun addLiveTabs(context: Context, filters: Array<Filter>?, selectedFilterId: String) {
        if (filters.isNullOrEmpty()) return
        // Tabs are added only to an empty layout, so repeated calls do not duplicate them. A null
        // layout also returns here, because its count is then null rather than 0.
        if (tabLayout?.tabCount != 0) return

        filters.indices.forEach { filterPosition ->
            val filterImage = filters[filterPosition].icon
            val filterText = filters[filterPosition].name

            val view = createTabView(context, filterImage)

            // The Filter is kept as the tag so notifyTabSelected can read it back when the tab is
            // chosen.
            tabLayout?.newTab()?.apply {
                customView = view
                tag = filters[filterPosition]
                tabLayout?.addTab(this, filterPosition)
            }?.also { tab ->
                setTabViewData(context, view, filterImage, filterText)
                // The initial tab is selected before the listener is registered below, so this
                // selection does not notify the listener.
                setSelectedTab(tab, selectedFilterId, filters[filterPosition].id)
            }
        }
        tabLayout?.addOnTabSelectedListener(this)
    }

    fun destroy() {
        tabLayout = null
        listener = null
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        notifyTabSelected(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        //no-op
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //no-op
    }

    private fun createTabView(context: Context, filterImage: Image?): View {
        // Filters with an icon get an ImageView of fixed tabWidth, text filters get a TextView
        // that wraps its content, and both use tabHeight.
        val tabView = if (filterImage == null) TextView(context) else ImageView(context)

        tabView.layoutParams = LinearLayout.LayoutParams(
            if (filterImage != null) tabWidth else LinearLayout.LayoutParams.WRAP_CONTENT,
            tabHeight
        )
        return tabView
    }

    private fun setTabViewData(
        context: Context,
        tabView: View,
        filterIcon: Image?,
        filterText: String?
    ) {
        if (filterIcon != null && tabView is ImageView) {
            Glide.with(context)
                .load(filterIcon.href.createImageUrlWithParams(tabWidth, tabHeight))
                .placeholder(R.drawable.item_image_placeholder)
                .centerInside()
                .into(tabView)
        } else if (tabView is TextView) {
            tabView.apply {
                text = filterText
                // The size is set in pixels because getDimension has already converted the
                // dimension to pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)
                setTextColor(tabTextColor)
            }
        }
    }

    private fun setSelectedTab(
        tab: TabLayout.Tab,
        selectedFilterId: String,
        currentFilterId: String?
    ) {
        // Selects the tab only when its id equals the wanted one, and a null filter id never
        // matches because selectedFilterId is non-null.
        tab.takeIf { currentFilterId == selectedFilterId }?.select()
    }

    private fun notifyTabSelected(tab: TabLayout.Tab) {
        listener?.let { itemTab ->
            val clickedFilter = tab.tag
            // Tags that are not a Filter are ignored.
            if (clickedFilter is Filter) {
                itemTab.onTabSelected(clickedFilter)
            }
        }
    }

    interface LiveTabListener {
        fun onTabSelected(filter: Filter)
    }
}
