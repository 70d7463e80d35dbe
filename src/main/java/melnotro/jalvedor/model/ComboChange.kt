package melnotro.jalvedor.model

/**
 * A pending stake change for one combination (or system) row, identified by its zero-based index.
 * The stake handlers use its amount instead of the typed text when it belongs to their row.
 */
data class ComboChange(
    val amount: Double,
    val index: Int,
    val isCombination: Boolean,
)
