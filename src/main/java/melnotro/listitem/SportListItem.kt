package melnotro.listitem

/**
 * An item of the sport offer lists (sport and competition headers, events, market groups, notes);
 * the two checks drive the list diffing.
 */
interface SportListItem {
    /**
     * True when obj stands for the same item as this one, whatever its content.
     */
    fun isSameItem(obj: SportListItem): Boolean

    /**
     * True when obj, the same item, shows the same content.
     */
    fun hasSameContent(obj: SportListItem): Boolean
}
