package cz.pelvalin.fortuna.model.statistics.competition.overunder

/** One line of an over/under table: the limit and how often a team's matches ended over and under it. */
data class OverUnderRow(
    val name: Map<String, String>? = null,
    val limit: Double? = null,
    val over: Int? = null,
    val under: Int? = null
)
