/*
 * Holds one jalvedor record as an immutable value. Every property has a default, so a partial
 * instance can be built with named arguments, and the generated copy() gives changed versions
 * without touching the original.
 */
package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.navipro.BonusesSummary
import fortuna.core.ticket.data.CurrencyCode

/**
 * Fields that are not set read as null, except the two loyalty point counts, which default to 0.
 * Because of that, a caller cannot tell a zero count from a count that was never set.
 */
data class JalvedorData(
    val availableJalvedorTypes: List<JalvedorType>? = null,
    val availableGroups: List<String>? = null,
    val jalvedorId: String? = null,
    val jalvedorType: JalvedorType? = null,
    val channel: TerminalChannel? = null,
    val bonuses: List<JalvedorBonus>? = null,
    val bonusesSummary: BonusesSummary? = null,
    val country: String? = null,
    val currency: CurrencyCode? = null,
    val groups: Map<String, GroupData>? = null,
    val handlingFee: HandlingFee? = null,
    val legs: List<LegData>? = null,
    val messages: List<JalvedorMessage>? = null,
    val placementDetails: JalvedorPlacementData? = null,
    val productType: JalvedorProductType? = null,
    val roster: JalvedorRoster? = null,
    val stake: JalvedorStake? = null,
    val totalOdds: Double? = null,
    val loyaltyPointsGained: Int = 0,
    val potentialPayoutDetails: JalvedorPotentialPayoutDetails? = null,
    val loyaltyPointsStakeTotal: Int = 0,
    val paymentType: String? = null,
    val payinTax: PayinTax? = null,
    val config: ConfigData? = null,
    val toPay: Double? = null,
)
