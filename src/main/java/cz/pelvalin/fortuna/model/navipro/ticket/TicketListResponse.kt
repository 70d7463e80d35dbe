/*
 * Wraps a possibly absent list of ticket previews from a response.
 */
package cz.pelvalin.fortuna.model.navipro.ticket

data class TicketListResponse(
    val ticket: List<TicketPreview>? = null,
)
