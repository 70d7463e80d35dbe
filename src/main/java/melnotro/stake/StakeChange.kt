package melnotro.stake

/**
 * A stake entered for one row: position is one-based, isSystem tells a system row from a
 * combination row.
 */
data class StakeChange(
    val amount: Double,
    val position: Int,
    val isSystem: Boolean,
)
