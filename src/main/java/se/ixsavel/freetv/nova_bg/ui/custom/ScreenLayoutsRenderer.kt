/*
 * Builds a screen out of a list of server-described layouts by giving each one its own FrameLayout
 * inside an attached container and adding a type-specific fragment into that frame.
 * addScreenLayouts walks the list and hands each layout to addScreenLayout with an id, and
 * addScreenLayout picks a render method by layout type. Every render method funnels into
 * addLayout, which records the frame id and the fragment so clearAllLayouts can later remove both.
 * Progress and failure are reported through the optional RendererListener. attachListContainer
 * must be called before rendering, because the duplicate checks and view insertion both go through
 * the container.
 */
package se.ixsavel.freetv.nova_bg.ui.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import nova.core.api.response.screen.Layout
import nova.core.api.response.screen.ScreensResponse
import nova.core.extensions.getTypeOrUnknown
import nova.core.extensions.isNull
import nova.core.extensions.lazyFast

import se.ixsavel.freetv.nova_bg.ui.home.CollectionFragment
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListFragment
import se.ixsavel.freetv.nova_bg.ui.home.MosaicFragment
import se.ixsavel.freetv.nova_bg.ui.imageGrid.ImageGridFragment
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener
import se.ixsavel.freetv.nova_bg.ui.radio.GridFragment
import se.ixsavel.freetv.nova_bg.utils.ItemsListener

/**
 * The listener is nullable because destroy drops it, after which every notify call becomes a
 * no-op.
 */
class ScreenLayoutsRenderer(
    private var listener: RendererListener?
) {

    /**
     * Every callback has an empty default body, so implementers override only the events they care
     * about.
     */
    interface RendererListener {
        fun onLayoutRendered(layout: Layout) {
            // dummy implementation
        }

        fun onScreenRendered() {
            // dummy implementation
        }

        fun onScreenRenderingError() {
            // dummy implementation
        }
    }

    /**
     * Ids of the frames created by addLayout, kept so clearAllLayouts can find and detach those
     * views again.
     */
    private val layoutIds: MutableList<Int> by lazyFast { ArrayList() }
    /**
     * Each fragment is stored with the manager that added it, so removal is committed through that
     * same manager.
     */
    private val addedFragments: MutableList<Pair<FragmentManager, Fragment>> by lazyFast { ArrayList() }
    /**
     * Stays null until attachListContainer runs and again after destroy; while it is null, views
     * are neither found nor added.
     */
    private var listsContainer: ViewGroup? = null

    fun attachListContainer(viewGroup: ViewGroup) {
        listsContainer = viewGroup
    }

    fun addScreenLayouts(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        moreMenuListener: MoreMenuListener,
        screenResponse: ScreensResponse
    ) {
        if (screenResponse.layouts.isNotEmpty()) {
            // Ids are list positions plus one, so layouts [A, B, C] get frame ids 1, 2 and 3.
            // Rendering the same screen again reuses those ids, which lets the render methods
            // detect frames that already exist.
            screenResponse.layouts.forEachIndexed { index, layout ->
                addScreenLayout(
                    context = context,
                    fragmentManager = fragmentManager,
                    itemsListener = itemsListener,
                    moreMenuListener = moreMenuListener,
                    layout = layout,
                    id = index + 1,
                    shouldNotifyScreenRendered = false
                )
            }
            // Per-layout screen notifications are turned off above, so onScreenRendered fires
            // exactly once, after the whole list has been processed.
            notifyScreenRendered()
        } else {
            // An empty layout list adds no views and reports an error instead of a rendered
            // screen.
            notifyScreenRenderingError()
        }
    }

    fun addScreenLayout(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        moreMenuListener: MoreMenuListener,
        layout: Layout,
        id: Int,
        shouldNotifyScreenRendered: Boolean
    ) {
        // Layout types without a branch add nothing and send no onLayoutRendered, but the screen
        // callback below still fires when requested.
        when(layout.getTypeOrUnknown()) {
            Layout.Type.MOSAIC ->
                renderMosaicLayout(
                    context = context,
                    fragmentManager = fragmentManager,
                    itemsListener = itemsListener,
                    moreMenuListener = moreMenuListener,
                    layout = layout,
                    id = id
                )

            Layout.Type.HORIZONTAL_GROUP ->
                renderHorizontalGroupLayout(
                    context = context,
                    fragmentManager = fragmentManager,
                    itemsListener = itemsListener,
                    moreMenuListener = moreMenuListener,
                    layout = layout,
                    id = id
                )

            Layout.Type.HORIZONTAL_LIST ->
                renderHorizontalListLayout(
                    context = context,
                    fragmentManager = fragmentManager,
                    itemsListener = itemsListener,
                    moreMenuListener = moreMenuListener,
                    layout = layout,
                    id = id
                )

            Layout.Type.GRID ->
                renderGridLayout(context, fragmentManager, itemsListener, layout, id)

            Layout.Type.IMAGE_GRID ->
                renderImageGridLayout(context, fragmentManager, itemsListener, layout, id)

            else -> {
            }
        }
        // This lets a caller that adds a single layout get the screen-rendered signal without
        // going through addScreenLayouts.
        if (shouldNotifyScreenRendered) {
            notifyScreenRendered()
        }
    }

    fun clearAllLayouts() {
        // Each recorded frame is looked up by id inside the container and detached. When the
        // container is null, this step is skipped, but the id list is still cleared.
        layoutIds.forEach {
            val childView = listsContainer?.findViewById<View>(it)
            listsContainer?.removeView(childView)
        }
        layoutIds.clear()
        // commitAllowingStateLoss lets the removal go through even after the host's state has been
        // saved, where a plain commit would throw.
        addedFragments.forEach { (manager, fragment) ->
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        addedFragments.clear()
    }

    fun destroy() {
        // Only references are dropped here; views and fragments that were already added are left
        // as they are.
        listsContainer = null
        listener = null
    }

    private fun notifyLayoutRendered(layout: Layout) {
        listener?.onLayoutRendered(layout)
    }

    private fun notifyScreenRendered() {
        listener?.onScreenRendered()
    }

    private fun notifyScreenRenderingError() {
        listener?.onScreenRenderingError()
    }

    private fun renderMosaicLayout(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        moreMenuListener: MoreMenuListener,
        layout: Layout,
        id: Int
    ) {
        // The fragment is created only if no frame with this id is already in the container, so
        // re-rendering a screen does not stack duplicate fragments.
        if (listsContainer?.findViewById<View>(id).isNull()) {
            val newFragment =
                MosaicFragment.newInstance(
                    layout,
                    itemsListener,
                    moreMenuListener
                )
            addLayout(context, newFragment, fragmentManager, id)
        }
        // The listener is notified whether or not a new fragment was added.
        notifyLayoutRendered(layout)
    }

    private fun renderHorizontalGroupLayout(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        moreMenuListener: MoreMenuListener,
        layout: Layout,
        id: Int
    ) {
        if (listsContainer?.findViewById<View>(id).isNull()) {
            val newFragment = CollectionFragment.newInstance(
                layout,
                itemsListener,
                moreMenuListener,
                false
            )
            addLayout(context, newFragment, fragmentManager, id)
        }
        notifyLayoutRendered(layout)
    }

    private fun renderHorizontalListLayout(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        moreMenuListener: MoreMenuListener,
        layout: Layout,
        id: Int
    ) {
        if (listsContainer?.findViewById<View>(id).isNull()) {
            val newFragment =
                HorizontalListFragment.newInstance(
                    layout,
                    itemsListener,
                    moreMenuListener,
                    false
                )
            addLayout(context, newFragment, fragmentManager, id)
        }
        notifyLayoutRendered(layout)
    }

    private fun renderGridLayout(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        layout: Layout,
        id: Int
    ) {
        if (listsContainer?.findViewById<View>(id).isNull()) {
            val newFragment = GridFragment.newInstance(layout, itemsListener)
            addLayout(context, newFragment, fragmentManager, id)
        }
        notifyLayoutRendered(layout)
    }

    private fun renderImageGridLayout(
        context: Context,
        fragmentManager: FragmentManager,
        itemsListener: ItemsListener,
        layout: Layout,
        id: Int
    ) {
        if (listsContainer?.findViewById<View>(id).isNull()) {
            val newFragment = ImageGridFragment.newInstance(layout, itemsListener)
            addLayout(context, newFragment, fragmentManager, id)
        }
        notifyLayoutRendered(layout)
    }

    private fun addLayout(
        context: Context,
        fragment: Fragment,
        fragmentManager: FragmentManager,
        id: Int
    ) {
        // Each layout gets a fresh FrameLayout whose id is the fragment's container id. Ids must
        // be unique within the container for the lookup checks to work.
        val layoutContainer = FrameLayout(context)
        layoutContainer.id = id
        // commit only schedules the transaction, so adding the frame to the container on the next
        // lines still happens before the fragment manager looks for the container view by id.
        fragmentManager.beginTransaction()
            .add(layoutContainer.id, fragment)
            .commit()
        listsContainer?.addView(layoutContainer)
        layoutIds.add(id)
        // Both records are appended only after the add has been committed, keeping layoutIds and
        // addedFragments in step for clearAllLayouts.
        addedFragments.add(fragmentManager to fragment)
    }
}
