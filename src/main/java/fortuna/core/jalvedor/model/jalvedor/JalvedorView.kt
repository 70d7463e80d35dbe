package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.ticket.data.CurrencyCode
import org.joda.time.DateTime

/**
 * Every property is nullable and defaults to null, so JalvedorView() builds a view with nothing set
 * and any subset can be given by name. Lists and the groups map may be null as well as empty, so
 * readers must handle both. As a data class, equals and copy() cover all properties, so views
 * differing only in version or tags are unequal.
 */
data class JalvedorView(
                val jalvedorId: String? = null,
                val jalvedorNumber: String? = null,
                val shortCode: String? = null,
                val jalvedorResult: JalvedorResult? = null,
                val jalvedorState: JalvedorState? = null,
                val jalvedorType: JalvedorType? = null,
                val productOrigin: List<Product>? = null,
                val bonus: Double? = null,
                val bonuses: List<JalvedorBonus>? = null,
                val cancelReason: String? = null,
                val currency: CurrencyCode? = null,
                val customer: JalvedorCustomerData? = null,
                val groups: Map<String, GroupView>? = null,
                val language: String? = null,
                val legs: List<LegView>? = null,
                val oddsTotal: Double? = null,
                val overaskInfo: OveraskInfo? = null,
                val payoutDetails: PayoutData? = null,
                val tax: TaxData? = null,
                val placementDetails: JalvedorPlacementData? = null,
                val earlyCashoutInfo: EarlyCashoutInfo? = null,
                val potentialWinning: Double? = null,
                val potentialWinningAlt: Double? = null,
                val productType: JalvedorProductType? = null,
                val salesChannel: TerminalChannel? = null,
                val securityCode: String? = null,
                val stake: JalvedorStake? = null,
                val storageId: Int? = null,
                val code: String? = null,
                val tags: List<String>? = null,
                val timeSettled: DateTime? = null,
                val version: String? = null,
                val roster: JalvedorRoster? = null,
                val cancelAllowed: Boolean? = null
)
