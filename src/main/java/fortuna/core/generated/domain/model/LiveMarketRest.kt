package fortuna.core.generated.domain.model

/**
 * A live market with its localised names (subNames) and odds; oldValue of each odd holds the value
 * it had before the last update.
 */
data class LiveMarketRest(
    val id: String? = null,
    val subNames: Map<String, String>? = null,
    val sortOrder: Long? = null,
    val eventId: String? = null,
    val odds: List<LiveOddsRest>? = null,
    val eventKind: EventKind? = null,
    val supportGroup: MarketSupportData? = null,
    val supportGroupEx: MarketSupportData? = null,
    val desc: Map<String, String>? = null,
) {
    enum class EventKind
}
