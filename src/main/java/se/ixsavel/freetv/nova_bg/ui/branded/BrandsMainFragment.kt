/*
 * Shows a brand's screen as tabs backed by a view pager. onCreate requests the brands screen
 * filtered by the brandId navigation argument, and the result arrives through LiveData. Each
 * response creates the pager adapter once, hooks it to the ViewPager and TabLayout, restores the
 * last selected tab, and hides both views when there are no filters. The selected position is kept
 * in a field that outlives the view, so a recreated view reopens the same tab.
 */
package se.ixsavel.freetv.nova_bg.ui.branded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import nova.core.api.response.screen.ScreensResponse
import nova.core.extensions.isNull
import nova.core.extensions.lazyFast

import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandMainViewModel

private const val SCREEN_NAME = "Brands Main"
/**
 * Sentinel for "no tab picked yet"; while it holds, setSelectedTabPosition restores nothing.
 */
private const val NO_TAB_SELECTED_POSITION = -1

class BrandsMainFragment : NovaPlayFragment(), TabLayout.OnTabSelectedListener {

    private val brandId: String by lazyFast {
        BrandsMainFragmentArgs.fromBundle(requireArguments()).brandId
    }

    private lateinit var viewModel: BrandMainViewModel

    /**
     * The adapter outlives the view, while tabLayout and viewPager are reassigned on each
     * onCreateView.
     */
    private var brandsPagerAdapter: BrandsPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var lastSelectedTabPosition = NO_TAB_SELECTED_POSITION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(BrandMainViewModel::class.java)
        // Requested in onCreate so it runs once per fragment instance, not on each view
        // recreation.
        viewModel.getScreenWithFilter(screenNumberProvider.getMobileBrandsScreenId(), "0", brandId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A newly registered observer gets the latest LiveData value, so a recreated view rebuilds
        // its pager from the cached response.
        subscribeToLiveData()
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.fragment_brands_main, container, false)
        tabLayout = view.findViewById(R.id.brandTabs)
        viewPager = view.findViewById(R.id.brandsViewPager)

        return view
    }

    override fun onResume() {
        super.onResume()
        eventTracker.trackScreen(SCREEN_NAME)
        gemiusTracker.trackScreen(SCREEN_NAME)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Falls back to the sentinel if the tab layout is gone.
        lastSelectedTabPosition = tabLayout?.selectedTabPosition ?: NO_TAB_SELECTED_POSITION
    }

    private fun subscribeToLiveData() {
        viewModel.mainScreenResponse.observe(viewLifecycleOwner, Observer {
            addScreen(it)
        })
        viewModel.error.observe(viewLifecycleOwner, Observer {
            showError(it)
        })
    }

    private fun addScreen(screensResponse: ScreensResponse) {
        // Order matters: the adapter must exist before attaching, and tabs exist only after
        // setupWithViewPager, so restoring the selection comes after both.
        createAdapterIfNecessary(screensResponse)
        attachAdapterToViewPager()
        attachViewPagerToTabLayout()
        setSelectedTabPosition()
        manageScreenVisibilityState(screensResponse)
    }

    private fun createAdapterIfNecessary(screensResponse: ScreensResponse) {
        // A later response does not replace the adapter built from the first one.
        if (brandsPagerAdapter.isNull()) {
            brandsPagerAdapter = BrandsPagerAdapter(childFragmentManager, screensResponse,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        }

    }

    private fun attachAdapterToViewPager() {
        viewPager?.adapter = brandsPagerAdapter
    }

    private fun attachViewPagerToTabLayout() {
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(this)
    }

    private fun setSelectedTabPosition() {
        if (lastSelectedTabPosition != NO_TAB_SELECTED_POSITION) {
            val tab = tabLayout?.getTabAt(lastSelectedTabPosition)

            // getTabAt gives null when the saved position is out of range, for example when there
            // are now fewer tabs, and then nothing is selected.
            if (tab != null) {
                tabLayout?.selectTab(tab)
            }
        }
    }

    private fun manageScreenVisibilityState(screensResponse: ScreensResponse) {
        // A null filter list and an empty one are both treated as no content.
        val isEmpty = screensResponse.filters.isNullOrEmpty()

        if (isEmpty) {
            tabLayout?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            showError(getString(nova.core.R.string.no_content_text))
        } else {
            tabLayout?.visibility = View.VISIBLE
            viewPager?.visibility = View.VISIBLE
        }
    }
}
