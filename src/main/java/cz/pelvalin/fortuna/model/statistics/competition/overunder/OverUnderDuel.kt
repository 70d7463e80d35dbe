package cz.pelvalin.fortuna.model.statistics.competition.overunder

/** Over/under figures of both teams of a match, one entry per limit. */
data class OverUnderDuel(
    val home: Team? = null,
    val away: Team? = null,
    val overUnderDataList: List<OverUnderData>? = null
) {
    data class Team(val name: Map<String, String>? = null)

    data class OverUnderData(
        val name: String? = null,
        val home: OverUnderRow? = null,
        val away: OverUnderRow? = null
    )
}
