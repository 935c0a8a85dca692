/*
 * Callbacks for item clicks, see-all requests and finished fetches, each optional because of its
 * empty default body.
 */
package se.ixsavel.freetv.nova_bg.utils

import nova.core.api.response.topic.Items

interface ItemsListener {

    fun onItemClicked(items: Items) {}

    fun onSeeAllClicked(title: String, topicPath: String, slug: String) {}

    fun onItemsFetched() {}
}
