package cz.pelvalin.fortuna.model.search

/**
 * A live match or live competition found by the search endpoint.
 */
data class LiveSearchResult(
    val eventId: String?,
    val compositeEventName: String,
    val competitionName: String?,
    val sportId: String?,
    val ikonaApp: String?,
    val order: Int = 0
) : Comparable<LiveSearchResult> {

    /**
     * A match opens its live detail (ftncz://live/<eventId>), a competition the live overview
     * filtered to its sport (ftncz://live?filter=<sportId>).
     */
    fun createDeeplink(isEvent: Boolean): String =
        if (isEvent) "ftncz://live/$eventId" else "ftncz://live?filter=${sportId.orEmpty()}"

    /**
     * Server order first, then by name.
     */
    override fun compareTo(other: LiveSearchResult): Int =
        compareValuesBy(this, other, { it.order }, { it.compositeEventName })
}
