package cz.pelvalin.fortuna.model.statistics

/** Match tracker of a live event: the tracker's own id of the match and which tracker it is. */
data class MatchTrackerData(
    val id: String? = null,
    val trackerType: MatchTrackerType? = null
)
