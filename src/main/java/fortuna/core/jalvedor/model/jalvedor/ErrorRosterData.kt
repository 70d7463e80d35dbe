/*
 * Holds a count and a from/to pair of doubles; all fields default to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class ErrorRosterData(
    val count: Int? = null,
    val from: Double? = null,
    val to: Double? = null
)
