package melnotro.comparison

import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview

/**
 * Orders of the ticket lists.
 */
object TicketComparators {

    /**
     * Newest ticket first; previews without a time go last.
     */
    fun previewComparator(): Comparator<TicketPreview> =
        compareByDescending<TicketPreview, Long?>(nullsFirst()) { it.dateTime?.millis }
}
