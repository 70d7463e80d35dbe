package fortuna.core.generated.domain.model

/** The Betradar match tracker reference of an event: only its id. */
data class BetradarMatchTrackerDataRest(
    val id: String? = null,
)
