/*
 * Carries fourteen required Int values covering stakes, taxes, odds, loyalty points and winnings,
 * with no defaults or logic.
 */
package fortuna.core.config.data

data class BettingFinancialsDTO(
    val bonusAmount: Int,
    val handlingFeeAmount: Int,
    val loyaltyPointsGained: Int,
    val loyaltyPointsStakeTotal: Int,
    val payinTaxAmount: Int,
    val payinTaxCoefficient: Int,
    val stakeTotal: Int,
    val taxAmount:Int,
    val taxRate: Int,
    val toPay: Int,
    val totalOdds: Int,
    val winAlt: Int,
    val winGross: Int,
    val winNet: Int
)
