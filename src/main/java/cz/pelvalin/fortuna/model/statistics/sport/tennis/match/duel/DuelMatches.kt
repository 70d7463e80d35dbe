package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel

import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio

/** Mutual matches of the two players and their win ratio. */
data class DuelMatches(
    val results: List<TennisMatchInfoResult>? = null,
    val winRatio: DuelRatio? = null
)
