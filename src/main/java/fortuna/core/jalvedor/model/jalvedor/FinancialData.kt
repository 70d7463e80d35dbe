/*
 * Holds one set of whole-number bet amounts for odds, placement, stake, tax, payout and potential
 * winnings; nothing here derives or checks any value.
 */
package fortuna.core.jalvedor.model.jalvedor

data class FinancialData(
    val oddsTotal: Int,
    val placementDetailsPaid: Int,
    val placementDetailsLoyaltyPoints: Int,
    val placementDetailsPointsPaid: Int,
    val placementDetailsHandlingFeeAmount: Int,
    val payinTaxCoefficient: Int,
    val stakeStakeTotal: Int,
    val payoutDetailsGrossWinning: Int,
    val taxAmount: Int,
    val potentialWinning: Int,
    val potentialWinningAlt: Int,
)
