/*
 * A named, rated group of ticket items; size and indexing treat a null list as empty, but an
 * out-of-range index still throws.
 */
package fortuna.core.ticket.data

data class GroupInfo(
    val name: String?,
    val rate: Double = 0.0,
    val items: List<TicketItem>? = null,
) {
    operator fun get(index: Int): TicketItem? = items?.get(index)

    val size: Int
        get() = if (items != null) items.size else 0
}
