package fortuna.core.odds.data

import melnotro.listitem.SportItem2

/**
 * Contains prematch note about match.
 */
data class PrematchNote(val note: String) : SportItem2 {
    /**
     * Both checks use data-class equality, so two notes with equal text count as the same item.
     */
    override fun hasSameContent(obj: SportItem2): Boolean = obj == this
    override fun isSameItem(obj: SportItem2): Boolean = obj == this
}
