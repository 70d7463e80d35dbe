package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament

/** A player's result in an earlier edition of the tournament. */
data class TournamentRow(
    val year: Int? = null,
    val name: String? = null,
    val round: String? = null
)
