package fortuna.feature.ticketArena.data.topTickets

/**
 * Top-ticket query filter; null fields are sent as empty values.
 */
data class TopTicketsKey(
    val timeSpan: String? = null,
    val country: List<String>? = null,
    val language: String? = null,
)
