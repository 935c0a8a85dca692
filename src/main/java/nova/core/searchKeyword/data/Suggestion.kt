/*
 * Suggestion text with an optional content type, matched against a query ignoring case, e.g.
 * "star" passes both startsWith and contains for "Star Wars".
 */
package nova.core.searchKeyword.data

import nova.core.api.response.topic.ContentDetails

data class Suggestion(
    val text: String,
    val contentType: ContentDetails.Type?
) {

    fun startsWith(text: String): Boolean {
        return this.text.startsWith(text, true)
    }

    fun contains(text: String): Boolean {
        return this.text.contains(text, true)
    }
}
