package cz.pelvalin.fortuna.model.statistics.match.duel

/** Mutual matches of the two teams and their win ratio. */
data class DuelMatches(
    val results: List<MatchInfoResult>? = null,
    val winRatio: DuelRatio? = null
)
