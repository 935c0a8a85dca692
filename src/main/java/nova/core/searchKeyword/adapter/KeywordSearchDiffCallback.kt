/*
 * Compares suggestions by data-class equality for both identity and content, so any changed field
 * makes ListAdapter treat the row as removed and reinserted rather than updated.
 */
package nova.core.searchKeyword.adapter

import androidx.recyclerview.widget.DiffUtil
import nova.core.searchKeyword.data.Suggestion

internal class KeywordSearchDiffCallback : DiffUtil.ItemCallback<Suggestion>() {
    override fun areItemsTheSame(old: Suggestion, new: Suggestion): Boolean = old == new

    override fun areContentsTheSame(old: Suggestion, new: Suggestion): Boolean = old == new
}
