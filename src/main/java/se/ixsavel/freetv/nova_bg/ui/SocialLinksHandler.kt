/*
 * Shows a collection's external links as buttons and opens a tapped link through an ACTION_VIEW
 * intent. After destroy drops the context, taps start nothing.
 */
package se.ixsavel.freetv.nova_bg.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import nova.core.api.response.tv_show.CollectionResponse
import nova.core.extensions.lazyFast
import se.ixsavel.freetv.nova_bg.ui.program.adapter.SocialButtonsGridAdapter

class SocialLinksHandler(private var context: Context?) {

    val socialButtonsAdapter by lazyFast {
        SocialButtonsGridAdapter { socialUrl -> openSocialLink(socialUrl!!) }
    }

    fun displaySocialButtons(collectionResponse: CollectionResponse) {
        val selectedSeason = collectionResponse.selectedSeason
        // Season links are used only when the selected season has at least one; a null or empty
        // list falls back to the collection-level links.
        val externalLinks = when {
            (selectedSeason?.externalLinks?.size ?: 0) > 0 -> collectionResponse.selectedSeason?.externalLinks
            else -> collectionResponse.externalLinks
        }

        socialButtonsAdapter.setData(externalLinks)
    }

    private fun openSocialLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context?.startActivity(intent)
    }

    fun destroy() {
        context = null
    }
}
