package cz.pelvalin.fortuna.model.statistics.competition.scorers

/** Best scorers of one team: the team's name by language and its scorers, best first. */
data class TeamScorerLadder(
    val teamName: Map<String, String>? = null,
    val scorerLadder: List<ScorerRow>? = null,
)
