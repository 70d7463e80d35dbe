/*
 * Pairs one selection id with the odds value sent for it.
 */
package fortuna.core.jalvedor.model

data class AcceptChangesRequestItem constructor(
    val selectionId: String,
    val odds: Double,
)
