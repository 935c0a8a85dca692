/*
 * Custom LinearLayout that inflates a group layout and shows or hides an ad-content header section
 * (gradient, title and icon) according to a flag. It then stacks the given CollectionList views
 * into its inner container in list order. All of this setup happens in the three-argument
 * constructor, and the one-argument constructor leaves both lateinit fields unset.
 */
package se.ixsavel.freetv.nova_bg.ui.custom

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import nova.core.extensions.inflateViewWithLayout
import nova.core.extensions.showOrHide
import nova.core.extensions.showOrInvisible

import se.ixsavel.freetv.nova_bg.R

internal class CollectionGroup : LinearLayout {

    private lateinit var collectionGroupContainer: LinearLayout
    private lateinit var collectionListGroupItems: List<CollectionList>

    constructor(context: Context) : super(context)

    constructor(
            context: Context,
            collectionListGroupItems: List<CollectionList>,
            shouldDisplayAVodSection: Boolean
    ) : super(context) {
        val collectionGroupLayout = this
                .inflateViewWithLayout(R.layout.collection_group_layout) as LinearLayout

        val collectionGroupContentWithAdsTitle = collectionGroupLayout.findViewById<TextView>(R.id.collection_group_content_with_ads_title)
        val collectionGroupContentWithAdsIcon = collectionGroupLayout.findViewById<TextView>(R.id.collection_group_content_with_ads_icon)
        val collectionGroupContentGradientBackground = collectionGroupLayout.findViewById<View>(R.id.collection_group_content_gradient_background)

        // The CollectionList rows are added to this container, and the !! fails at once if the
        // inflated layout has no view with this id.
        collectionGroupContainer = collectionGroupLayout.findViewById(R.id.collection_group_container)!!

        this.collectionListGroupItems = collectionListGroupItems

        handleAVodSection(collectionGroupContentGradientBackground!!, collectionGroupContentWithAdsTitle!!, collectionGroupContentWithAdsIcon!!, shouldDisplayAVodSection)

        // Each CollectionList is attached here, so none of them may already have a parent view,
        // because Android rejects adding a child that has one.
        collectionListGroupItems.forEach { collectionList ->
            collectionGroupContainer.addView(collectionList)
        }
    }

    private fun handleAVodSection(
            collectionGroupContentGradientBackground: View,
            collectionGroupContentWithAdsTitle: TextView,
            collectionGroupContentWithAdsIcon: TextView,
            shouldDisplayAVodSection: Boolean
    ) {
        collectionGroupContentGradientBackground.showOrHide(shouldDisplayAVodSection)
        collectionGroupContentWithAdsTitle.showOrHide(shouldDisplayAVodSection)

        // Unlike the gradient and the title, the icon goes through showOrInvisible, and its size
        // is set below whether the section is shown or not.
        collectionGroupContentWithAdsIcon.showOrInvisible(shouldDisplayAVodSection)

        // getDimension returns pixels as a float, and toInt drops the fraction.
        val width = resources.getDimension(R.dimen.home_ad_carousel_icon).toInt()
        val layoutParams = collectionGroupContentWithAdsIcon.layoutParams

        // Example: if the dimension resolves to 48 px, the icon is 48 by 48 when the section is
        // shown and 0 by 24 when it is not.
        if(shouldDisplayAVodSection) {
            layoutParams.width = width
            layoutParams.height = width
        } else {
            layoutParams.width = 0
            layoutParams.height = width / 2
        }
    }
}
