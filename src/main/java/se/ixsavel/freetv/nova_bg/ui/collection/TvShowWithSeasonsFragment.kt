/*
 * Shows a TV show's collection screen: a collapsing header with the season image, subtitle,
 * description and brand label, a tabbed pager of seasons, and a grid of social buttons. onCreate
 * reads the show id and name from the navigation arguments; onViewCreated observes the view
 * model's progress, error and selected-season data and asks it to fetch the season details. Each
 * response goes through setupSeasons, which builds the pager adapter at most once, moves to the
 * selected season and refreshes the header. Afterwards the pager reports seasons through
 * onSeasonSelected, and only the report for the visible page updates the header and is tracked.
 * Header images load after a short delay and are skipped if the pager has moved on.
 */
package se.ixsavel.freetv.nova_bg.ui.collection

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rallerex.app.network.utils.NetworkUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject
import kotlin.math.min

import nova.core.analytics.facades.TvShowWithSeasonsTrackingFacade
import nova.core.api.response.topic.TopicLinks
import nova.core.api.response.tv_show.CollectionResponse
import nova.core.api.response.tv_show.Season
import nova.core.api.response.tv_show.SeasonDetails
import nova.core.custom.BrandedLabel
import nova.core.extensions.findBrandId
import nova.core.extensions.findBrandName
import nova.core.extensions.findSeasonImageUrl
import nova.core.extensions.isNotNull
import nova.core.extensions.isNull
import nova.core.extensions.lazyFast
import nova.core.extensions.showOrHide
import nova.core.utils.ItemUtils
import nova.core.utils.LayoutManagerProvider
import nova.core.utils.Utils
import nova.core.viewmodels.TvShowWithSeasonsViewModel

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.ui.SocialLinksHandler
import se.ixsavel.freetv.nova_bg.ui.collection.adapter.SeasonsPagerAdapter
import se.ixsavel.freetv.nova_bg.ui.custom.ExpandableTextView
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity
import se.ixsavel.freetv.nova_bg.ui.program.adapter.SocialButtonsGridAdapter

class TvShowWithSeasonsFragment : NovaPlayFragment(), OnSeasonSelectedListener {

    private lateinit var viewModel: TvShowWithSeasonsViewModel
    /**
     * Created on first use, which is the adapter setup in onCreateView, so requireContext runs
     * while attached; onDestroy releases it.
     */
    private val socialLinksHandler by lazyFast { SocialLinksHandler(requireContext()) }

    @Inject
    lateinit var trackingFacade: TvShowWithSeasonsTrackingFacade

    private lateinit var toolbar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var selectedSeasonImage: ImageView
    private lateinit var subtitle: TextView
    private lateinit var expandableTextView: ExpandableTextView
    private lateinit var brandedLabel: BrandedLabel
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var socialButtonsRecyclerView: RecyclerView
    private lateinit var progressBar: View

    private var tvShowId: String = ""
    /**
     * Starts from the navigation item and is replaced by the response title when one arrives; it
     * feeds the toolbar title and screen tracking.
     */
    private var tvShowName: String = ""
    /**
     * Fallback text for seasons whose own description is null.
     */
    private var defaultCollectionDescription = ""
    /**
     * Kept across view recreation, so a later response reattaches the same adapter and its seasons
     * stay those it was first built with.
     */
    private var seasonsPagerAdapter: SeasonsPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members such as trackingFacade are set
        // before any lifecycle work uses them.
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)

        // Throws if the factory has not been provided by the time onCreate runs.
        val defaultViewModelProviderFactory = viewModelFactory!!
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(
            TvShowWithSeasonsViewModel::class.java)

        // Without arguments an error is shown and tvShowId keeps its initial value, which is still
        // passed to the fetch in onViewCreated.
        if (arguments != null) {
            val safeArgs: TvShowWithSeasonsFragmentArgs = TvShowWithSeasonsFragmentArgs.fromBundle(arguments!!)
            val item = safeArgs.item
            tvShowId = ItemUtils.getTvShowIdForItem(item)
            tvShowName = item.contentDetails.tvShowName ?: ""
        } else {
            showError(getString(nova.core.R.string.error_network_short))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_collection_view, container, false)
        // Each lookup asserts non-null, so a layout missing one of these ids fails here rather
        // than later.
        collapsingToolbarLayout = view.findViewById(R.id.collection_view_collapsing)!!
        toolbar = view.findViewById(R.id.collection_view_toolbar)!!
        selectedSeasonImage = view.findViewById(R.id.collection_view_image)!!
        subtitle = view.findViewById(R.id.collection_view_subtitle)!!
        expandableTextView = view.findViewById(R.id.collection_view_info)!!
        brandedLabel = view.findViewById(R.id.brandedLabel)!!
        viewPager = view.findViewById(R.id.collection_view_view_pager)!!
        tabLayout = view.findViewById(R.id.collection_view_tabs)!!
        progressBar = view.findViewById(R.id.progress)!!
        socialButtonsRecyclerView = view.findViewById(R.id.socialButtonsGrid)!!

        // Tabs mirror the pager's pages, so they fill in once an adapter is set in
        // loadViewPagerAdapter.
        tabLayout.setupWithViewPager(viewPager)

        socialButtonsRecyclerView.adapter = socialLinksHandler.socialButtonsAdapter
        socialButtonsRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), LayoutManagerProvider.socialButtonsGridSpan)
        socialButtonsRecyclerView.addItemDecoration(
            SocialButtonsGridAdapter.SpacesItemDecoration(resources.getDimension(nova.core.R.dimen.spacing_X_small).toInt())
        )


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        viewModel.progress.observe(viewLifecycleOwner, { isLoading -> setProgress(isLoading) })
        viewModel.error.observe(viewLifecycleOwner, { errorMessage -> showError(errorMessage) })

        viewModel.selectedSeasonDetails.observe(viewLifecycleOwner, { collectionResponse -> setupSeasons(collectionResponse) })
        // Runs every time the view is created, so returning to this screen fetches again and
        // re-runs setupSeasons.
        viewModel.fetchTvShowSeasonDetails(tvShowId)
    }

    /**
     * The layout brings its own toolbar, so the activity's action bar is hidden while this
     * fragment is started and shown again in onStop; the cast throws under any other host
     * activity.
     */
    override fun onStart() {
        super.onStart()
        (requireActivity() as MainActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as MainActivity).supportActionBar?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        socialLinksHandler.destroy()
    }

    private fun setProgress(isLoading: Boolean) {
        progressBar.showOrHide(isLoading)
    }

    private fun setupSeasons(collectionResponse: CollectionResponse) {
        val seasonDetails = collectionResponse.selectedSeason
        // The selected season's links are preferred for the header image, falling back to the
        // collection's links.
        val topicLinks = seasonDetails?.links ?: collectionResponse.links

        // The title and description from the response override the stored values only when
        // present, so earlier values survive a response without them.
        collectionResponse.title?.takeIf { it.isNotNull() }?.let {
            tvShowName = it
        }
        collectionResponse.description?.takeIf { it.isNotNull() }?.let {
            defaultCollectionDescription = it
        }

        collapsingToolbarLayout.title = tvShowName

        loadViewPagerAdapter(collectionResponse.seasons.toList(), collectionResponse.selectedSeason)
        // The first header image is requested for the pager's current page, so it is only loaded if
        // the pager is still on that page when the delayed check runs.
        displayHeaderBackground(topicLinks, viewPager.currentItem)
        displaySeasonHeaderDetails(collectionResponse.selectedSeason)
        socialLinksHandler.displaySocialButtons(collectionResponse)
    }

    private fun displaySeasonHeaderDetails(seasonDetails: SeasonDetails?) {
        if (seasonDetails != null) {
            displaySubTitle(seasonDetails)
            displayDescription(seasonDetails)
            displayBrandedLabel(seasonDetails)
        }
    }

    private fun loadViewPagerAdapter(seasons: List<Season>, seasonDetails: SeasonDetails?) {
        // Gives -1 when no season is flagged as selected; ViewPager clamps a negative index to the
        // first page.
        val selectedSeasonPosition = seasons.indexOfFirst { it.isSelected }
        // Without season details nothing is attached, leaving the pager and tabs empty.
        if (seasonDetails.isNotNull()) {
            if (seasonsPagerAdapter.isNull()) {
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible season page reach
                // RESUMED; neighbouring pages stop at STARTED.
                seasonsPagerAdapter = SeasonsPagerAdapter(
                    requireContext(),
                    tvShowId,
                    ArrayList<Season>(seasons),
                    seasonDetails!!,
                    selectedSeasonPosition,
                    this,
                    childFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                )
            }
            viewPager.adapter = seasonsPagerAdapter
            viewPager.currentItem = selectedSeasonPosition
        }
    }

    /**
     * Reports for any position other than the pager's current page are ignored, so only the
     * visible season changes the header and is tracked.
     */
    override fun onSeasonSelected(seasonDetails: SeasonDetails, position: Int) {
        if (position == this.viewPager.currentItem) {
            trackingFacade.trackScreen(tvShowName, seasonDetails.number)
            displayHeaderBackground(seasonDetails.links, position)
            displaySeasonHeaderDetails(seasonDetails)
        }
    }

    private fun displaySubTitle(seasonDetails: SeasonDetails) {
        // The season number is the format argument of the localized season string.
        subtitle.text = getString(nova.core.R.string.season, seasonDetails.number)
    }

    private fun displayDescription(seasonDetails: SeasonDetails) {
        // A blank description hides the expandable text entirely instead of showing an empty
        // block.
        val description = seasonDetails.description ?: defaultCollectionDescription
        expandableTextView.showOrHide(description.isNotEmpty())
        expandableTextView.setInfoText(description)
    }

    private fun displayBrandedLabel(seasonDetails: SeasonDetails) {
        brandedLabel.applyText(seasonDetails.findBrandName())
        // The listener is replaced on each call, so it always opens the brand of the season last
        // shown.
        brandedLabel.setOnClickListener { openBrandsList(seasonDetails) }
    }

    private fun displayHeaderBackground(topicLinks: TopicLinks, position: Int) {
        // Width is capped at 950 px with a 0.56 height ratio: a 1080 px screen requests 950 by
        // 532, a 720 px screen 720 by 403.
        val imageWidth = min(Utils.getScreenWidth(), 950)
        val imageHeight = (imageWidth * 0.56f).toInt()

        // In landscape the image is limited by the smaller of 56% of width and 65% of height; on a
        // 2340 by 1080 screen that is min(1310.4, 702) = 702 px, and the expanded title sits 712
        // px down.
        var maxHeight = (min(Utils.getScreenWidth() * 0.56f, Utils.getScreenHeight() * 0.65f)).toInt()
        if (NetworkUtils.isLandscape) {
            // The -1 width is MATCH_PARENT, so the image spans the header while its height is
            // fixed to maxHeight.
            selectedSeasonImage.layoutParams = LinearLayout.LayoutParams(-1, maxHeight)
            maxHeight += 10
            collapsingToolbarLayout.setExpandedTitleMarginTop(maxHeight)
        }

        val imageUrl = topicLinks.findSeasonImageUrl(imageWidth, imageHeight)

        // Load only if the requested page is still the current one once the pager has settled
        val handler = Handler(Looper.getMainLooper())
        // Each call posts a fresh 100 ms runnable; the isAdded check keeps requireActivity from
        // throwing if the fragment was detached during the wait.
        handler.postDelayed({
            if (position == viewPager.currentItem && isAdded) {
                // Glide ties the request to the activity's lifecycle and shows the default
                // background when the URL fails to load.
                Glide
                    .with(requireActivity())
                    .asBitmap()
                    .centerCrop()
                    .error(nova.core.R.drawable.image_default_background)
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                            with(selectedSeasonImage) { setImageBitmap(bitmap) }
                        }

                        // Nothing is done when the request is cleared, so the last bitmap stays in
                        // the header view.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }, 100)
    }

    private fun openBrandsList(seasonDetails: SeasonDetails) {
        // With no navController the safe call skips navigation; otherwise the brand id and name of
        // this season are passed to the brand list.
        navController?.navigate(
            TvShowWithSeasonsFragmentDirections.actionNavTvShowWithSeasonsFragmentToBrandListFragment(
                seasonDetails.findBrandId(),
                seasonDetails.findBrandName()
            )
        )
    }
}
