package melnotro.stake

/**
 * A stake change: the new [stake] for the system at [systemIndex] (or the whole jalvedor), and the
 * stake field as it should then be shown.
 */
data class StakeUpdate(
    val stake: Double,
    val systemIndex: Int,
    val isSystemType: Boolean,
    val stakeAmount: Double?,
    val stakeLabel: String?,
    val stakeEnabled: Boolean,
)
