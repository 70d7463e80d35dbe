package cz.pelvalin.fortuna.model.search

/**
 * A prematch match or competition found by the search endpoint.
 */
data class PrematchSearchResult(
    val eventId: String?,
    val compositeEventName: String,
    val competitionId: String?,
    val competitionName: String?,
    val categoryId: String?,
    val sportId: String?,
    val ikonaApp: String?,
    val order: Int = 0
) : Comparable<PrematchSearchResult> {

    /**
     * ftncz://prematch/<sport>/<category>/<competition> opens the competition; a match adds its
     * id as the fourth segment and opens the match detail.
     */
    fun createDeeplink(isEvent: Boolean): String {
        val competition = "ftncz://prematch/$sportId/$categoryId/$competitionId"
        return if (isEvent) "$competition/$eventId" else competition
    }

    /**
     * Server order first, then by name.
     */
    override fun compareTo(other: PrematchSearchResult): Int =
        compareValuesBy(this, other, { it.order }, { it.compositeEventName })
}
