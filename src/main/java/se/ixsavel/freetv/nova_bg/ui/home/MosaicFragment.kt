/*
 * Shows one mosaic layout on the home screen. When created, it asks TopicsViewModel for the topics
 * of its Layout, then flattens the returned topic items into a HomeMosaicLayout placed inside the
 * inflated container. Playback data and the logged-in state are observed and pushed into that
 * mosaic. Clicks are written to shared preferences before being forwarded to the items listener.
 * Arguments must hold the Layout under ARG_LAYOUT, and onCreate starts the fetch before any view
 * exists.
 */
package se.ixsavel.freetv.nova_bg.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import nova.core.api.response.Playback
import nova.core.api.response.screen.Layout
import nova.core.api.response.topic.TopicResponse
import nova.core.di.ViewModelFactory

import android.content.SharedPreferences

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.ui.custom.HomeMosaicLayout
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener
import se.ixsavel.freetv.nova_bg.utils.ItemsListener
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel

class MosaicFragment : NovaPlayFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: TopicsViewModel
    private lateinit var layout: Layout
    private lateinit var containerView: ViewGroup
    private var homeMosaicLayout: HomeMosaicLayout? = null

    private var itemsListener: ItemsListener? = null
    private var moreMenuListener: MoreMenuListener? = null
    /**
     * Cached so that a mosaic built after playback data has arrived still receives it (see
     * onTopicsFetched).
     */
    private var playbackItems: Map<String, Playback>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NovaPlayApplication.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TopicsViewModel::class.java)
        // The cast throws if the fragment was created without the layout argument that newInstance
        // puts in place.
        layout = requireArguments().getSerializable(ARG_LAYOUT) as Layout
        // The fetch starts before the view exists, and its result is handled once onViewCreated
        // subscribes to viewModel.topics.
        update()
    }

    fun update() {
        viewModel.fetchTopicsForLayout(layout, MOSAIC_ITEMS_MAX_NUMBER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_collection, container, false)
        containerView = view.findViewById(R.id.collection_container)!!
        // Playback updates are stored and also applied to the current mosaic, if one has been
        // built yet.
        screensViewModel.playbacksData.observe(viewLifecycleOwner, {
            playbackItems = it
            homeMosaicLayout?.setPlaybackItems(playbackItems)
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.topics.observe(viewLifecycleOwner, { topicsResponses ->
            onTopicsFetched(topicsResponses)
        })
    }


    private fun onTopicsFetched(topicResponses: List<TopicResponse>) {
        // When the container is still empty, the topics observer is detached, so later emissions
        // are not handled. When views are already present, they are cleared so the new mosaic
        // replaces the old one.
        if (containerView.childCount == 0) {
            viewModel.topics.removeObservers(viewLifecycleOwner)
        } else
            containerView.removeAllViews()

        // Items from all topics are joined in topic order: topics with 3 and 2 items give a single
        // list of 5.
        val items = topicResponses
            .map { it.items.asList() }
            .flatten()
            .toMutableList()

        homeMosaicLayout = HomeMosaicLayout(requireContext(), items, moreMenuListener)
        homeMosaicLayout?.setPlaybackItems(playbackItems)
        homeMosaicLayout?.setOnItemClickListener {
            // The category labels are written with commit, which saves them synchronously before
            // the click is forwarded to the listener.
            val sharedPref: SharedPreferences = requireContext().getSharedPreferences("KEY", Context.MODE_PRIVATE)
            var editor = sharedPref.edit()
            editor.putString("generic_category", "HOME")
            editor.putString("category", "Препоръчано от нас")
            editor.commit()

            itemsListener?.onItemClicked(it)

        }
        containerView.addView(homeMosaicLayout)

        // Earlier observers are removed first, so running this method again does not stack
        // duplicate login observers.
        mainViewModel.loggedInUser.removeObservers(viewLifecycleOwner)
        mainViewModel.loggedInUser.observe(viewLifecycleOwner, {
            homeMosaicLayout?.setLoggedIn(it.isLoggedIn)
        })
    }

    companion object {
        private const val ARG_LAYOUT = "arg_layout"
        private const val MOSAIC_ITEMS_MAX_NUMBER = 5

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(
                layout: Layout,
                itemsListener: ItemsListener,
                moreMenuListener: MoreMenuListener
        ) = MosaicFragment().apply {
            // The listeners are kept in plain fields rather than in the arguments Bundle, because
            // only the layout is serializable there.
            this.itemsListener = itemsListener
            this.moreMenuListener = moreMenuListener
            arguments = Bundle().apply {
                putSerializable(ARG_LAYOUT, layout)
            }
        }
    }
}
