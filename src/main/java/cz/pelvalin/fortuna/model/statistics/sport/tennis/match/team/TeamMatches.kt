package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult

/** The last matches of one player, with how many were won and lost. */
data class TeamMatches(
    val won: Int? = null,
    val lost: Int? = null,
    val results: List<TennisMatchInfoResult>? = null
)
