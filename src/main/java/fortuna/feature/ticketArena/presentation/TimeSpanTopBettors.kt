package fortuna.feature.ticketArena.presentation

/** Period of the top bettors leaderboard; value is sent as timeSpan, ALL sends none. */
enum class TimeSpanTopBettors(val value: String?) {
    ALL(null),
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    YEAR("YEAR"),
}
