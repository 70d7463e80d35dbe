package app.scoreboard

/** The scoreboard provider's ids of an event and its two teams, sent along with the event's analytics parameters. */
data class ScoreboardData(
    val eventId: String?,
    val team1: String?,
    val team2: String?,
)
