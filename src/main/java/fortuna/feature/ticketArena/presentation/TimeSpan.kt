package fortuna.feature.ticketArena.presentation

import fortuna.core.localisation.domain.StringKey

/** Period of the top wins and top losses pages; value is sent as the list's timeSpan, resource labels its chip. */
enum class TimeSpan(val value: String, val resource: StringKey) {
    DAY("DAY", StringKey.TICKET_ARENA_TOP_DAY),
    WEEK("WEEK", StringKey.TICKET_ARENA_TOP_WEEK),
    MONTH("MONTH", StringKey.TICKET_ARENA_TOP_MONTH),
    YEAR("YEAR", StringKey.TICKET_ARENA_TOP_YEAR),
}
