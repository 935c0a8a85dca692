/*
 * Keeps keyword suggestions in a map keyed by the lowercase first character of each title and
 * searches them asynchronously. setKeywordSearchSuggestions and addSuggestion fill the map.
 * searchKeywords strips whitespace from the query into the shared searchText field, which both the
 * contains check and the comparator read. Matches from the query's first-letter bucket are
 * returned when any exist; otherwise every bucket is scanned for up to KEYWORD_SUGGESTIONS_LIMIT
 * matches.
 */
package nova.core.data

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.response.topic.Items
import nova.core.extensions.lazyFast
import nova.core.searchKeyword.data.Suggestion

@Singleton
class KeywordSuggestionRepositoryImpl @Inject constructor() : KeywordSuggestionRepository {

    private val workerScheduler: Scheduler = Schedulers.io()
    private val notificationsScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val regexNoSpaces by lazyFast { Regex("\\s") }
    /**
     * Orders suggestions for which startsWith(searchText) is true ahead of the rest, and breaks
     * ties by comparing their text.
     */
    private val suggestionsComparator by lazyFast {
        Comparator<Suggestion> { s1, s2 ->
            val startsWithOfS1 = s1.startsWith(searchText)
            val startsWithOfS2 = s2.startsWith(searchText)
            when {
                startsWithOfS1 && !startsWithOfS2 -> -1
                !startsWithOfS1 && startsWithOfS2 -> 1
                else -> s1.text.compareTo(s2.text)
            }
        }
    }
    /**
     * Written at the start of each search and read by containsIgnoreCaseAndSpaces and the
     * comparator, so it must be set before either of them runs.
     */
    private var searchText: String = ""

    /**
     * getKeywordsSuggestions returns this same map, so callers that change the result change the
     * repository's data.
     */
    private val keywordsSuggestions = hashMapOf<Char, LinkedHashSet<Suggestion>>()

    override fun getKeywordsSuggestions(): HashMap<Char, LinkedHashSet<Suggestion>> =
        keywordsSuggestions

    override fun setKeywordSearchSuggestions(
        topicItems: Array<Items>,
        shouldCleanFirst: Boolean
    ) {
        (getKeywordsSuggestions().takeIf { shouldCleanFirst })?.clear()
        // Items with a null or empty title are skipped. The rest go into the LinkedHashSet for
        // their lowercase first character, so "News" lands under 'n'. Being a set, it does not
        // store an equal Suggestion twice.
        topicItems.forEach { item ->
            if (!item.title.isNullOrEmpty()) {
                val firstChar = item.title[0].lowercaseChar()
                if (getKeywordsSuggestions().containsKey(firstChar)) {
                    getKeywordsSuggestions()[firstChar]!!.let { hashSet ->
                        hashSet.add(Suggestion(item.title, item.contentDetails.type))
                        getKeywordsSuggestions()[firstChar] = hashSet
                    }
                } else {
                    getKeywordsSuggestions()[firstChar] =
                        linkedSetOf(Suggestion(item.title, item.contentDetails.type))
                }
            }
        }
    }

    override fun addSuggestion(key: Char, suggestions: LinkedHashSet<Suggestion>) {
        // Replaces the whole set under the lowercased key instead of merging it with the existing
        // one.
        getKeywordsSuggestions()[key.lowercaseChar()] = suggestions
    }

    override fun searchKeywords(text: String): Single<List<Suggestion>> {
        // The search runs on Schedulers.io and its result is delivered on the Android main thread.
        return createKeywordSearchSuggestionObserver(text)
            .subscribeOn(workerScheduler)
            .observeOn(notificationsScheduler)
    }

    /**
     * Fallback that scans every bucket in HashMap iteration order and gathers matches into a set.
     * takeWhile stops at the first element seen after the set already holds
     * KEYWORD_SUGGESTIONS_LIMIT entries, so at most 5 are returned.
     */
    private fun getAdditionalSuggestions(): List<Suggestion> {
        val suggestions = linkedSetOf<Suggestion>()
        getKeywordsSuggestions().values
            .flatten()
            .takeWhile {
                val limitReached = suggestions.size >= KEYWORD_SUGGESTIONS_LIMIT
                if (it.containsIgnoreCaseAndSpaces() && !limitReached) {
                    suggestions.add(it)
                }
                !limitReached
            }
            .sortedWith(suggestionsComparator)
        return suggestions.toList()
    }

    private fun Suggestion.containsIgnoreCaseAndSpaces(): Boolean {
        // Removes all whitespace from the suggestion text, then checks case-insensitively whether
        // it contains the whitespace-free query. For example, "Nova Play" becomes "NovaPlay" and
        // matches the query "ova p", which becomes "ovap".
        return regexNoSpaces.replace(text, "").contains(searchText, ignoreCase = true)
    }

    private fun createKeywordSearchSuggestionObserver(text: String): Single<List<Suggestion>> {
        return Single.create<List<Suggestion>> { emitter ->
            runCatching {
                searchText = regexNoSpaces.replace(text, "")
                // The key comes from the raw text, so a leading space selects the ' ' bucket. An
                // empty query throws here, and runCatching turns that into onError.
                val firstChar = text[0].lowercaseChar()
                // A missing bucket becomes an empty list, which leads to the fallback scan below.
                val keys = getKeywordsSuggestions()[firstChar] ?: emptyList()


                // words stored under the first letter, filtered by the search text.
                val listToReturn = keys
                    .filter { it.containsIgnoreCaseAndSpaces() }
                    .sortedWith(suggestionsComparator)
                    .take(KEYWORD_SUGGESTIONS_LIMIT)

                // Bucket matches win. The fallback runs only when there are none, and if it also
                // finds nothing the Single still succeeds with an empty list.
                when {
                    listToReturn.isNotEmpty() -> emitter.onSuccess(listToReturn)
                    else -> {
                        getAdditionalSuggestions()
                            .takeIf(List<Suggestion>::isNotEmpty)
                            ?.let(emitter::onSuccess) ?: emitter.onSuccess(emptyList())
                    }
                }
            }.onFailure {
                // The failure is wrapped in a new Throwable that keeps only the original message.
                emitter.onError(Throwable("Error while searching for keyword suggestions: ${it.message}"))
            }
        }
    }
}
