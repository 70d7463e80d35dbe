/*
 * The provider of a live event's match tracker, as MatchTrackerData.trackerType names it.
 */
package cz.pelvalin.fortuna.model.statistics

enum class MatchTrackerType {
    BETRADAR,
    IMG
}
