/*
 * Analytics data for an odd: a required source plus an optional sport name and feature flags that
 * default to null.
 */
package fortuna.core.odds.data

data class OddAnalytics(
    val from: String,
    val sportName: String? = null,
    val hasStream: Boolean? = null,
    val hasLiveTracker: Boolean? = null,
    val hasStatistics: Boolean? = null,
    val hasAnalysis: Boolean? = null
)
