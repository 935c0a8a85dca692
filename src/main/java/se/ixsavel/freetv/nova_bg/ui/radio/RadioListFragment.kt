/*
 * Shows the radio screen. onCreate gets a RadioViewModel and a ScreenLayoutsRenderer and requests
 * the mobile radio screen. onCreateView gives the renderer its list container, and onViewCreated
 * sends each delivered screen response to the renderer, with this fragment as its item and
 * more-menu listener. Clicks on radio items navigate to the live radio player, and errors from the
 * view model or renderer are shown to the user. The renderer lives across views and is released
 * only in onDestroy, so each new view's container is attached before any screens arrive for it.
 */
package se.ixsavel.freetv.nova_bg.ui.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import nova.core.api.response.screen.ScreensResponse
import nova.core.api.response.topic.Items
import nova.core.extensions.isRadio

import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.ui.custom.ScreenLayoutsRenderer
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener
import se.ixsavel.freetv.nova_bg.utils.ItemsListener
import se.ixsavel.freetv.nova_bg.viewmodel.radio.RadioViewModel

/**
 * Sent to both trackers each time the fragment resumes.
 */
private const val SCREEN_NAME = "Radio List"

class RadioListFragment : NovaPlayFragment(), ItemsListener, MoreMenuListener,
    ScreenLayoutsRenderer.RendererListener {

    private var screenLayoutsRenderer: ScreenLayoutsRenderer? = null

    private lateinit var viewModel: RadioViewModel

    private lateinit var listsContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            RadioViewModel::class.java)
        screenLayoutsRenderer = ScreenLayoutsRenderer(this)
        // The screen is requested once per fragment instance, so recreating only the view does not
        // fetch it again.
        viewModel.getScreen(screenNumberProvider.getMobileRadioScreenId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        setHasOptionsMenu(true)

        val root = inflater.inflate(R.layout.fragment_radio, container, false)
        // The !! makes a layout without liveRadioContainer fail here, when the view is created.
        listsContainer = root.findViewById<LinearLayout>(R.id.liveRadioContainer)!!

        screenLayoutsRenderer?.attachListContainer(listsContainer)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner drops observers when the view is destroyed;
        // observing again for each new view also redelivers the latest screen.
        viewModel.getMainScreenResponse().observe(viewLifecycleOwner) { addScreenLayouts(it) }
        viewModel.error.observe(viewLifecycleOwner) { showError(it) }
    }

    override fun onResume() {
        super.onResume()
        eventTracker.trackScreen(SCREEN_NAME)
        gemiusTracker.trackScreen(SCREEN_NAME)
    }

    override fun onDestroy() {
        screenLayoutsRenderer?.destroy()
        screenLayoutsRenderer = null
        super.onDestroy()
    }

    override fun onItemClicked(items: Items) {
        // Items that are not radio are ignored, and nothing happens while navController is null.
        navController
            ?.takeIf { items.isRadio() }
            ?.navigate(RadioListFragmentDirections.actionNavRadioToLiveRadioPlayFragment(items))
    }

    override fun onScreenRenderingError() {
        displayErrorManager.showError(requireContext(), getString(nova.core.R.string.error_network_short))
    }

    private fun addScreenLayouts(screens: ScreensResponse) {
        // The ?. call skips rendering once onDestroy has cleared the renderer.
        screenLayoutsRenderer?.addScreenLayouts(requireContext(),
            requireActivity().supportFragmentManager,
            this, this, screens)
    }
}
