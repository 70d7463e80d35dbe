package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder

/** A player's place in the tennis ranking. */
data class TennisLadderRow(
    val rank: Int? = null,
    val name: String? = null,
    val points: Int? = null
)
