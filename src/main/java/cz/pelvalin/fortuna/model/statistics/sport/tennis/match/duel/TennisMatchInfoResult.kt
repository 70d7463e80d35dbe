package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel

import org.joda.time.DateTime

/** A played tennis match: opponents, tournament, sets score and the result for the player in focus. */
data class TennisMatchInfoResult(
    val date: DateTime? = null,
    val tournamentName: String? = null,
    val home: String? = null,
    val away: String? = null,
    val score: String? = null,
    val resultKey: String? = null
)
