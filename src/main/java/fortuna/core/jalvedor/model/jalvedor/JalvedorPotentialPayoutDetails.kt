/*
 * Holds potential payout amounts, each defaulting to 0.0, with tax left null unless given.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorPotentialPayoutDetails(
    val winGross: Double = 0.0,
    val winNet: Double = 0.0,
    val winAlt: Double = 0.0,
    val winGrossWithoutBonus: Double = 0.0,
    val tax: Tax? = null
)
