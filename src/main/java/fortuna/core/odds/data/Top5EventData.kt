/*
 * Identifies a top-five event by a nullable event id, tip id and date-time string.
 */
package fortuna.core.odds.data

data class Top5EventData(
    val eventId: String?,
    val tipId: String?,
    val zonedDateTime: String?
)
