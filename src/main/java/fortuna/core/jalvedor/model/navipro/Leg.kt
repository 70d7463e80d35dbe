/*
 * Describes one leg of a bet: its fixture, market and selection, the odds placed, start time,
 * sport and tournament, result and type, with every field nullable.
 */
package fortuna.core.jalvedor.model.navipro

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType
import org.joda.time.DateTime

data class Leg(
    val fixed: Boolean?, val fixtureName: String?, val live: Boolean?, val marketName: String?,
    val marketOutcomeResult: String?, val oddsPlaced: Double?, val result: LegResult?,
    val selectionName: String?, val sportCategory: String?, val sportName: String?,
    val startTime: DateTime?, val tournamentName: String?, val type: LegType?
)
