/*
 * Shows one page of a brand's content. The fragment gets a Layout and a tab position from its
 * arguments and builds a ScreenLayoutsRenderer in onCreate. In onCreateView it attaches that
 * renderer to the inflated container and renders the layout into it. The view model's error and
 * progress LiveData drive the error display and the progress bar. Item clicks go to the shared
 * click handler with navigation directions from the brands main screen, and full-screen video
 * clicks come back here. Rendered layouts are cleared with the view, and the renderer is released
 * in onDestroy.
 */
package se.ixsavel.freetv.nova_bg.ui.branded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import nova.core.api.response.screen.Layout
import nova.core.api.response.topic.Items

import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.ItemsClickHandler
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.ui.custom.ScreenLayoutsRenderer
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener
import se.ixsavel.freetv.nova_bg.utils.ItemsListener
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandItemsListViewModel

/**
 * Bundle keys written by newInstance and read back in onCreate; the two must stay identical.
 */
private const val ARG_LAYOUT = "arg_layout"
private const val ARG_TAB_POSITION = "arg_tab_position"

class BrandItemsListFragment : NovaPlayFragment(), ItemsListener, MoreMenuListener,
        ScreenLayoutsRenderer.RendererListener, ItemsClickHandler.FullScreenVideoPlayListener {

    companion object {
        @JvmStatic
        fun newInstance(layout: Layout, tabPosition: Int): BrandItemsListFragment {
            return BrandItemsListFragment().apply {
                arguments = Bundle().apply {
                    // The Layout travels as a Serializable, so onCreate has to cast it back; a
                    // fragment built without these arguments fails there.
                    putSerializable(ARG_LAYOUT, layout)
                    putInt(ARG_TAB_POSITION, tabPosition)
                }
            }
        }
    }

    private lateinit var layout: Layout
    private var tabPosition: Int = 0

    private lateinit var progressBar: ProgressBar
    private lateinit var viewModel: BrandItemsListViewModel

    /**
     * Nullable so onDestroy can drop it; every use goes through a safe call and does nothing once
     * it is null.
     */
    private var screenLayoutsRenderer: ScreenLayoutsRenderer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(BrandItemsListViewModel::class.java)

        layout = requireArguments().getSerializable(ARG_LAYOUT) as Layout
        tabPosition = requireArguments().getInt(ARG_TAB_POSITION)

        screenLayoutsRenderer = ScreenLayoutsRenderer(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Observers are bound to viewLifecycleOwner and are removed with the view. setProgress
        // uses progressBar, which is assigned below; this works because LiveData delivers only
        // once the view lifecycle is started.
        subscribeToLiveData()
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.fragment_brand_items_list, container, false)

        progressBar = view.findViewById(R.id.progress)!!
        val brandedItemsContainer = view.findViewById<LinearLayout>(R.id.brandedItemsContainer)
        screenLayoutsRenderer?.attachListContainer(brandedItemsContainer!!)
        // The layout is rendered again on every view creation because onDestroyView clears all
        // rendered layouts.
        addLayout(layout)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the rendered layouts go; the renderer itself survives for the next onCreateView.
        screenLayoutsRenderer?.clearAllLayouts()
    }

    override fun onDestroy() {
        screenLayoutsRenderer?.destroy()
        screenLayoutsRenderer = null
        super.onDestroy()
    }

    fun setProgress(shouldShow: Boolean) {
        progressBar.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun onItemClicked(items: Items) {
        itemsClickHandler?.run {
            // All three directions are actions of BrandsMainFragment, so navigation starts from
            // that destination.
            radioDirection = BrandsMainFragmentDirections
                    .actionNavBrandsMainToLiveRadioPlayFragment(items)
            tvShowWithSeasonsDirection = BrandsMainFragmentDirections
                    .actionNavBrandsMainToTvShowWithSeasons(items)
            programDetailDirection = BrandsMainFragmentDirections
                    .actionNavBrandsMainToProgramDetailFragment(items)
            fullScreenVideoPlayListener = this@BrandItemsListFragment
            handleItemClick(items)
        }
    }

    override fun onScreenRenderingError() {
        displayErrorManager.showError(requireContext(), getString(nova.core.R.string.error_network_short))
    }

    override fun onPlayFullScreenVideoItemClicked(items: Items) {
        playFullScreenVideo(items, "")
    }

    private fun subscribeToLiveData() {
        viewModel.error.observe(viewLifecycleOwner, Observer { showError(it) })
        viewModel.progress.observe(viewLifecycleOwner, Observer { setProgress(it) })
    }

    private fun addLayout(layout: Layout) {
        screenLayoutsRenderer?.run {
            // Clearing first keeps repeated calls from stacking the same layout twice.
            clearAllLayouts()
            // The renderer gets tabPosition plus one, so tab 0 passes 1; this fragment serves as
            // both listener arguments.
            addScreenLayout(requireContext(), requireActivity().supportFragmentManager, this@BrandItemsListFragment,
                    this@BrandItemsListFragment, layout, tabPosition + 1, true)
        }
    }
}
