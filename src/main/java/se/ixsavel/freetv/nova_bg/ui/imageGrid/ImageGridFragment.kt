/*
 * Shows the items of a layout's topics in an image grid and asks for more as the user scrolls. The
 * layout travels in the arguments Bundle, while newInstance sets the click listener directly on
 * the instance. onCreateView gets a fragment-scoped GridViewModel, ties its topic, error and
 * progress LiveData to the view lifecycle and requests topics. Each topic result is flattened into
 * one item list and submitted to an adapter built on first use, and item clicks go back to the
 * listener.
 */
package se.ixsavel.freetv.nova_bg.ui.imageGrid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import nova.core.api.response.screen.Layout
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.TopicResponse
import nova.core.extensions.getGridLayoutManager
import nova.core.extensions.isNull
import nova.core.extensions.setGridItemDecoration
import nova.core.utils.LayoutManagerProvider

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.paging.PaginationListener
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.utils.GridImageSizeCalculator
import se.ixsavel.freetv.nova_bg.utils.ItemsListener
import se.ixsavel.freetv.nova_bg.viewmodel.radio.GridViewModel

private const val ARG_LAYOUT = "arg_layout"

class ImageGridFragment : NovaPlayFragment() {
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var gridAdapter: ImageGridAdapter? = null
    lateinit var layout: Layout

    var gridViewModel: GridViewModel? = null
    private lateinit var itemsListener: ItemsListener

    companion object {
        /**
         * Creates the fragment for the given layout and click listener.
         */
        fun newInstance(layout: Layout, itemsListener: ItemsListener): ImageGridFragment {
            val imageGridFragment = ImageGridFragment()
            val args = Bundle()
            // itemsListener is kept only on this instance, not in the Bundle, so only fragments
            // made through newInstance have it set when clicks reach redirectToProperDirection.
            imageGridFragment.itemsListener = itemsListener
            args.putSerializable(ARG_LAYOUT, layout)
            imageGridFragment.arguments = args
            return imageGridFragment
        }
    }

    /**
     * Override called when fragment is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields, including viewModelFactory
        // used in onCreateView, are ready.
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the cast expects the
        // Layout stored by newInstance.
        layout = requireArguments().getSerializable(ARG_LAYOUT) as Layout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_grid, container, false)

        gridViewModel = ViewModelProvider(this, viewModelFactory)[GridViewModel::class.java]
        recyclerView = view.findViewById(R.id.imageGridRecyclerView)
        progressBar = view.findViewById(R.id.progress)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and a
        // recreated view does not stack duplicate observers.
        gridViewModel?.run {
            topicResponse?.observe(
                viewLifecycleOwner,
                Observer {
                    displayTopics(it)
                }
            )

            error?.observe(
                viewLifecycleOwner,
                Observer {
                    showError(it)
                }
            )

            progress?.observe(
                viewLifecycleOwner,
                Observer {
                    setProgress(it)
                }
            )
        }

        // Topics are requested every time the view is created, and results arrive through the
        // topicResponse observer above.
        gridViewModel?.getTopics(layout)

        return view
    }

    private fun displayTopics(topics: List<TopicResponse>) {
        // Topics with no items are dropped and the rest are concatenated in order; for example,
        // topics with 3, 0 and 2 items give a 5-item list.
        val topicsWithVisibleContent = topics.filter { it.items.isNotEmpty() }
        val allItems = topicsWithVisibleContent.flatMap { it.items.asList() }
        // The adapter and scroll listener are set up on the first result for each view, so one
        // pagination listener is attached per adapter.
        if (gridAdapter.isNull() || recyclerView?.adapter == null) {
            createGridAdapter()
        }
        // Each result replaces the adapter's list, and ListAdapter diffs it against the previous
        // one.
        gridAdapter?.submitList(allItems)
    }

    internal fun redirectToProperDirection(item: Items) {
        itemsListener.onItemClicked(item)
    }

    private fun setProgress(isProgressOn: Boolean) {
        progressBar?.visibility = if (isProgressOn) View.VISIBLE else View.GONE
    }

    private fun createGridAdapter() {
        val layoutManager = requireContext().getGridLayoutManager()
        val gridImageSizeCalculator = GridImageSizeCalculator(requireContext(), 0.52f)
        gridAdapter = ImageGridAdapter(gridImageSizeCalculator).apply {
            onItemClick = ::redirectToProperDirection
        }
        recyclerView?.setGridItemDecoration(requireContext())
        recyclerView?.layoutManager = layoutManager
        // setHasFixedSize tells RecyclerView that changes to its content do not change the
        // RecyclerView's own size.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = gridAdapter
        recyclerView?.addOnScrollListener(createPaginationListener(layoutManager))
    }

    private fun createPaginationListener(layoutManager: GridLayoutManager): PaginationListener {
        return object : PaginationListener(layoutManager, LayoutManagerProvider.pageSize) {
            override fun loadMoreItems() {
                gridViewModel?.getTopics(layout)
            }

            /**
             * This always returns false, so the listener never stops at a last page, and further
             * loads are limited only by isLoading.
             */
            override fun isLastPage(): Boolean {
                return false
            }

            override fun isLoading(): Boolean {
                // Loading means the progress LiveData holds true; a missing ViewModel or an unset
                // value counts as not loading.
                return gridViewModel?.progress?.value ?: false
            }
        }
    }
}
