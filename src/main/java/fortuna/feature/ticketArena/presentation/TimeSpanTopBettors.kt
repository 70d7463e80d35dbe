package fortuna.feature.ticketArena.presentation

import fortuna.core.localisation.domain.StringKey

/** Period of the top bettors leaderboard; value is sent as timeSpan, ALL sends none; resource labels its chip. */
enum class TimeSpanTopBettors(val value: String?, val resource: StringKey) {
    ALL(null, StringKey.TICKET_ARENA_TOP_BETTORS_ALL),
    DAY("DAY", StringKey.TICKET_ARENA_TOP_DAY),
    WEEK("WEEK", StringKey.TICKET_ARENA_TOP_BETTORS_WEEK),
    MONTH("MONTH", StringKey.TICKET_ARENA_TOP_BETTORS_MONTH),
    YEAR("YEAR", StringKey.TICKET_ARENA_TOP_YEAR),
}
