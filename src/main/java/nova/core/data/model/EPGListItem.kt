/*
 * As a data class, two rows with equal type, title, description and time compare equal. The three
 * text fields may be null.
 */
package nova.core.data.model

/**
 * One programme row of a channel's EPG list; the type marks the programme on air now, the next
 * one, or any other.
 */
data class EPGListItem(val epgItemType: EPGItemType, val title: String?, val description: String?, val time: String?) {
    enum class EPGItemType { NOW, NEXT, DEFAULT }
}
