/*
 * Holds one suggestion row: the text view is looked up once at construction and throws if the
 * layout lacks that id, and display fills it and wires the click for the bound item.
 */
package nova.core.searchKeyword.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nova.core.R
import nova.core.searchKeyword.data.Suggestion

class KeywordSearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val keywordSearchSuggestionItemTitleTextView: TextView =
        itemView.findViewById(R.id.keyword_search_suggestion_text)!!

    fun display(item: Suggestion, onItemClick: (Suggestion) -> Unit) {
        keywordSearchSuggestionItemTitleTextView.text = item.text
        // The listener is replaced on every bind, so a recycled holder reports its current item.
        itemView.setOnClickListener {
            onItemClick.invoke(item)
        }
    }
}
