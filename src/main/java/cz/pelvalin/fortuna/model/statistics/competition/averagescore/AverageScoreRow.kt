package cz.pelvalin.fortuna.model.statistics.competition.averagescore

/** Average points scored and conceded by a team. */
data class AverageScoreRow(
    val name: Map<String, String>? = null,
    val scored: Double? = null,
    val conceded: Double? = null
)
