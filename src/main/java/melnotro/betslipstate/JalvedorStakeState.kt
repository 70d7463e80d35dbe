package melnotro.betslipstate

/** The stake shown on the jalvedor: its amount, its label and whether it can be edited. */
data class JalvedorStakeState(val stakeAmount: Double?, val stakeLabel: String?, val stakeEnabled: Boolean)
