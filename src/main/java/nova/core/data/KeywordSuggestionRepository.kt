/*
 * Declares an in-memory store of keyword suggestions grouped by a Char key. It offers ways to fill
 * the store from topic items or one key at a time, and an asynchronous search over it.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.topic.Items
import nova.core.searchKeyword.data.Suggestion

interface KeywordSuggestionRepository {
    fun getKeywordsSuggestions(): HashMap<Char, LinkedHashSet<Suggestion>>
    fun setKeywordSearchSuggestions(topicItems: Array<Items>, shouldCleanFirst: Boolean = false)
    fun addSuggestion(key: Char, suggestions: LinkedHashSet<Suggestion>)
    fun searchKeywords(text: String): Single<List<Suggestion>>
}
