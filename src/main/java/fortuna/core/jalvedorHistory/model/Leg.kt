/*
 * Immutable value for a single leg, typed with LegResult and LegType imported from another
 * package.
 */
package fortuna.core.jalvedorHistory.model

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType

/**
 * Every field is nullable, so readers must handle each value being absent; generated equals
 * compares all eleven.
 */
data class Leg(
    val eventId: String?,
    val fixtureName: String?,
    val marketId: String?,
    val marketName: String?,
    val result: LegResult?,
    val selectionId: String?,
    val selectionName: String?,
    val selectionOdd: Double?,
    val sportName: String?,
    val tournamentName: String?,
    val type: LegType?
)
