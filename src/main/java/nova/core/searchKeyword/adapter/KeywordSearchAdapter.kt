/*
 * Shows search suggestions in a RecyclerView. ListAdapter diffs each submitted list with
 * KeywordSearchDiffCallback, every row inflates one layout into a KeywordSearchItemViewHolder, and
 * binding passes the row its Suggestion together with the current click callback.
 */
package nova.core.searchKeyword.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import nova.core.R
import nova.core.searchKeyword.data.Suggestion

class KeywordSearchAdapter : ListAdapter<Suggestion, KeywordSearchItemViewHolder>(KeywordSearchDiffCallback()) {

    /**
     * The handler is read at bind time, so replacing it reaches rows already on screen only after
     * they are rebound.
     */
    var onItemClick: (Suggestion) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordSearchItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.keyword_search_suggestion_view_holder, parent, false)
        return KeywordSearchItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: KeywordSearchItemViewHolder, position: Int) {
        holder.display(getItem(position), onItemClick = onItemClick)
    }
}
