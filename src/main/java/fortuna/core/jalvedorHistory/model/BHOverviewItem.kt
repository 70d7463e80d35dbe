/*
 * Holds one betslip row of the history overview: amounts, odds, leg counts and per-outcome leg
 * percentages, the first leg, result and type. BHOverviewResult carries a page of these rows.
 */
package fortuna.core.jalvedorHistory.model

import fortuna.core.currency.domain.Currency
import org.joda.time.DateTime

/**
 * placementTime, lotteryInfo and both early cash-out fields are nullable, so callers must handle
 * null. All money values are Double in the given currency.
 */
data class BHOverviewItem(
    val isChampionship: Boolean,
    val currency: Currency,
    val earlyCashOutSellingPrice: Double?,
    val earlyCashOutSellingStatus: Int?,
    val firstLeg: Leg,
    val id: String,
    val legsCount: Int,
    val losingLegPercentage: Double,
    val winningLegPercentage: Double,
    val unknownLegPercentage: Double,
    val lotteryInfo: LotteryInfo?,
    val number: String,
    val numberHashed: String,
    val oddsTotal: Double,
    val payin: Double,
    val placementTime: DateTime?,
    val potentialWinning: Double,
    val result: JalvedorResult,
    val stake: Double,
    val type: JalvedorType,
    val tags: List<String>
)
