package fortuna.core.odds.data

/**
 * Immutable pair of optional event and fight ids, both null by default.
 */
data class ImgWidget(
    val eventId: String? = null,
    val fightId: String? = null,
)
