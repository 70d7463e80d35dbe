/*
 * Wraps prematch note text as a sport list item.
 */
package fortuna.core.odds.data

import melnotro.listitem.SportListItem

/**
 * Contains prematch note about match.
 */
data class PrematchNote(val note: String) : SportListItem {
    /**
     * Both checks use data-class equality, so two notes with identical text count as the same item
     * with the same content.
     */
    override fun hasSameContent(obj: SportListItem): Boolean = obj == this
    override fun isSameItem(obj: SportListItem): Boolean = obj == this
}
