package fortuna.core.generated.domain.model

/** A live sport with its localised names and its events. */
data class LiveSportDataRest(
    val id: String? = null,
    val names: Map<String, String>? = null,
    val order: Int? = null,
    val liveEvents: List<LiveEventTreeItemRest>? = null,
)
