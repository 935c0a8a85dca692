/*
 * Shows one TV show's detail screen. The header image, title, description and brand label come
 * from the Items navigation argument. Episodes are fetched page by page through
 * TvShowDetailViewModel and appended to a grid adapter. The episodes observer and the adapter
 * belong to the fragment rather than the view, so onCreateView fetches only while no adapter
 * exists and reuses it after a view is recreated. Playbacks, login state and season social links
 * are observed per view and pushed into the adapter or SocialLinksHandler, while bookmark
 * responses edit the shared watch-later list.
 */
package se.ixsavel.freetv.nova_bg.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rallerex.app.network.utils.NetworkUtils
import com.google.android.material.appbar.CollapsingToolbarLayout

import nova.core.api.response.Playback
import nova.core.api.response.topic.Items
import nova.core.api.response.tv_show.Episode
import nova.core.custom.BrandedLabel
import nova.core.extensions.isNotNull
import nova.core.extensions.lazyFast
import nova.core.extensions.findBrandId
import nova.core.extensions.findBrandName
import nova.core.extensions.getGridLayoutManager
import nova.core.extensions.setGridItemDecoration
import nova.core.extensions.toItem
import nova.core.utils.ItemUtils
import nova.core.utils.LayoutManagerProvider
import nova.core.utils.Utils

import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.paging.PaginationListener
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.ui.SocialLinksHandler
import se.ixsavel.freetv.nova_bg.ui.custom.ExpandableTextView
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuEpisodeListener
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu
import se.ixsavel.freetv.nova_bg.ui.program.adapter.ProgramDetailGridAdapter
import se.ixsavel.freetv.nova_bg.ui.program.adapter.SocialButtonsGridAdapter
import se.ixsavel.freetv.nova_bg.viewmodel.tv_show.TvShowDetailViewModel

class TvShowDetailFragment : NovaPlayFragment(), MoreMenuEpisodeListener {

    /**
     * Built on first access with requireContext, so that access must happen while the fragment is
     * attached; its adapter feeds the social buttons grid, and it is destroyed in onDestroy.
     */
    private val socialLinksHandler: SocialLinksHandler by lazyFast {
        SocialLinksHandler(requireContext())
    }
    private lateinit var viewModel: TvShowDetailViewModel
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    private lateinit var progressBar: ProgressBar

    private lateinit var toolbar: Toolbar
    private lateinit var programDetailsImage: ImageView
    private lateinit var expandableTextView: ExpandableTextView
    private lateinit var brandedLabel: BrandedLabel
    private lateinit var recyclerView: RecyclerView
    private lateinit var socialButtonsRecyclerView: RecyclerView

    private var adapter: ProgramDetailGridAdapter? = null
    /**
     * Latest playback map, kept so that an adapter built after the data arrived starts with it.
     */
    private var playbackItems: Map<String, Playback>? = null
    /**
     * Written by setProgress together with the progress bar visibility.
     */
    private var isLoading = false

    /**
     * The show given by navigation; when null, page info, episode fetching and brand navigation
     * all do nothing.
     */
    internal var items: Items? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[TvShowDetailViewModel::class.java]

        // Read once per fragment instance, so a recreated view reuses the same item.
        items = TvShowDetailFragmentArgs.fromBundle(requireArguments()).item

        // Observed for the fragment's life, as the adapter that holds the pages is: a recreated
        // view gets no replay of the last page.
        viewModel.episodes.observe(this) { episodes: List<Episode> ->
            updateRecyclerView(episodes)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_program_detail, container, false)
        // Each lookup is asserted non-null, so a layout missing any of these ids throws here
        // during inflation.
        progressBar = root.findViewById(R.id.progress)!!
        collapsingToolbarLayout = root.findViewById(R.id.program_detail_collapsing)!!
        toolbar = root.findViewById(R.id.program_detail_toolbar)!!
        programDetailsImage = root.findViewById(R.id.program_detail_image)!!
        expandableTextView = root.findViewById(R.id.program_detail_view_info)!!
        brandedLabel = root.findViewById(R.id.brandedLabel)!!
        recyclerView = root.findViewById(R.id.program_detail_recycler_view)!!
        socialButtonsRecyclerView = root.findViewById(R.id.socialButtonsGrid)!!

        // Episodes and season details are requested only when navigation arguments supplied an
        // item, and only for the first view. Without one, the screen stays empty.
        if (adapter == null) items?.let {
            viewModel.fetchEpisodes(it.id)
            viewModel.fetchTvShowSeasonDetails(it.id)
        }

        // Season details carry the show's social links, which the handler turns into buttons.
        viewModel.selectedSeasonDetails.observe(viewLifecycleOwner) { showResponse ->
            socialLinksHandler.displaySocialButtons(showResponse)
        }

        // Playbacks are stored even before an adapter exists, then the whole list is redrawn
        // because any row may carry playback state.
        screensViewModel.playbacksData.observe(viewLifecycleOwner) { playbacks ->
            playbackItems = playbacks
            adapter?.setPlaybackItems(playbackItems)
            adapter?.notifyDataSetChanged()
        }

        // Recycler view
        recyclerView.setGridItemDecoration(requireContext())
        // Kept as a LinearLayoutManager because createPaginationListener takes one, and a grid
        // manager is one.
        val linearLayoutManager = requireActivity().getGridLayoutManager()
        recyclerView.layoutManager = linearLayoutManager
        // Every new view gets its own listener, since the RecyclerView is new too.
        recyclerView.addOnScrollListener(createPaginationListener(linearLayoutManager))

        // The adapter is built for the first view and kept with the pages loaded so far. Episodes
        // arrive through the episodes observer, which appends them.
        adapter = adapter ?: ProgramDetailGridAdapter(requireContext(),
            playbackItems, { episode: Episode ->
                playFullScreenVideo(episode)
            },
            mainViewModel.getUserAccountHandler().isLoggedIn,
            this@TvShowDetailFragment)

        // A reused adapter still holds earlier pages, so the list reappears without refetching.
        recyclerView.adapter = adapter

        // Social buttons recycler view
        socialButtonsRecyclerView.adapter = socialLinksHandler.socialButtonsAdapter
        socialButtonsRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), LayoutManagerProvider.socialButtonsGridSpan)
        socialButtonsRecyclerView
            .addItemDecoration(SocialButtonsGridAdapter.SpacesItemDecoration(
                resources.getDimension(nova.core.R.dimen.spacing_X_small).toInt()
            ))

        // Branded label
        brandedLabel.setOnClickListener {
            // Passes the fragment's item, which may be null; openBrandsList then does nothing.
            openBrandsList(items)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Runs on every view creation because the header views are new each time.
        updatePageInfo(items)

        viewModel.progress.observe(viewLifecycleOwner) { progress: Boolean ->
            setProgress(progress)
        }

        viewModel.error.observe(viewLifecycleOwner) { error: String ->
            showError(error)
        }

        // The login flag is pushed into the adapter and the whole list is redrawn.
        mainViewModel.loggedInUser.observe(viewLifecycleOwner) {
            adapter?.apply {
                setIsUserLoggedIn(it.isLoggedIn)
                notifyDataSetChanged()
            }
        }


        //Listening on add/remove bookmarks response
        screensViewModel.addedBookmarkResponse.observe(viewLifecycleOwner) { item ->
            if (mainViewModel.isAddedToBookmarks(item)) return@observe
            // An item already in bookmarks is ignored. Otherwise it is appended to the current
            // list in place, and the same list is reposted so observers are notified; a null list
            // stays null.
            val arrayList: MutableList<Items>? = mainViewModel.watchLaterItems.value

            arrayList?.add(item)

            mainViewModel.watchLaterItems.postValue(arrayList)
        }
        screensViewModel.deletedBookmarkResponse.observe(viewLifecycleOwner) { item ->
            val arrayList: MutableList<Items>? = mainViewModel.watchLaterItems.value

            if (arrayList.isNotNull()) {
                // Only the first entry with a matching id is removed. The break stops the loop
                // once removeAt has shifted the later indices.
                for (i in arrayList!!.indices)
                    if (arrayList[i].id == item.id) {
                        arrayList.removeAt(i)
                        break
                    }
            }

            mainViewModel.watchLaterItems.postValue(arrayList)
        }
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as MainActivity).supportActionBar?.hide()
    }

    override fun onResume() {
        super.onResume()
        // A missing item gives the screen name "Program - null".
        val itemTitle = "Program - ${items?.title}"
        eventTracker.trackScreen(itemTitle)
        gemiusTracker.trackScreen(itemTitle)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as MainActivity).supportActionBar?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the lazily built handler only when the fragment itself ends, not on each view
        // teardown.
        socialLinksHandler.destroy()
    }

    /**
     * The episode is converted to an item for the shared menu handling; play and share act on the
     * episode itself.
     */
    override fun onMoreMenuClick(episode: Episode, view: View, vararg options: MorePopupMenu.Option) =
        handleMoreMenuItemClick(
            episode.toItem(),
            view,
            options,
            {
                playFullScreenVideo(episode)
            },
            {
                shareManager.shareUrl(requireContext(), episode)
            }
        )

    private fun setProgress(progress: Boolean) {
        isLoading = progress
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun updatePageInfo(item: Items?) {
        if (item.isNotNull()) {
            // The image request is capped at 950 wide with a 0.56 ratio. For a 1080 by 1920
            // screen, width is 950 and height 532; adjustedHeight is min(604.8, 1440), or 604.
            val width = Math.min(Utils.getScreenWidth(), 950)
            val height = (width * 0.56f).toInt()
            var adjustedHeight = Math.min(
                Utils.getScreenWidth() * 0.56f,
                Utils.getScreenHeight() * 0.75f)
                .toInt()

            // Only in landscape is the image resized. For a 1920 by 1080 screen, adjustedHeight is
            // min(1075.2, 810), or 810, so the image gets height 810 and the title margin 820.
            if (NetworkUtils.isLandscape) {
                programDetailsImage.layoutParams = LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adjustedHeight)

                // Puts the expanded title 10 units below the bottom of the image.
                adjustedHeight += 10
                collapsingToolbarLayout.expandedTitleMarginTop = adjustedHeight
            }

            // The requested URL uses the capped width and height, while the view itself may be
            // taller in landscape; centerCrop fills it.
            Glide.with(requireContext())
                .load(ItemUtils.getItemImageUrl(item!!, width, height))
                .centerCrop()
                .into(programDetailsImage)

            collapsingToolbarLayout.title = item!!.title
            expandableTextView.setInfoText(item!!.description)
            brandedLabel.applyText(item!!.findBrandName());
        }
    }

    private fun updateRecyclerView(items: List<Episode>) {
        // An empty page adds nothing, so an empty response leaves the current list as it is.
        if (items.isNotEmpty()){
            adapter?.addItems(items)
        }
    }

    private fun openBrandsList(items: Items?) {
        if (items.isNotNull()) {
            // Navigation is skipped silently if no controller is available.
            navController?.navigate(
                TvShowDetailFragmentDirections.actionNavProgramDetailFragmentToBrandListFragment(
                    items!!.findBrandId(),
                    items!!.findBrandName()
                )
            )
        }
    }

    private fun createPaginationListener(layoutManager: LinearLayoutManager): PaginationListener {
        val pageSize = LayoutManagerProvider.pageSize
        return object : PaginationListener(layoutManager, pageSize) {
            override fun loadMoreItems() {
                // Requests more with the same show id as the first page; no page position is
                // passed from here.
                items?.let { viewModel.fetchEpisodes(it.id) }
            }

            /**
             * Never reports a last page, so each scroll near the end asks for more whenever no
             * load is running.
             */
            override fun isLastPage() = false
            /**
             * Reads the view model's progress directly; a value not yet set counts as not loading.
             */
            override fun isLoading() = viewModel.progress.value ?: false
        }
    }
}
