package fortuna.core.jalvedor.model.navipro

import org.joda.time.DateTime

/**
 * A ticket placed at a self-service terminal, as the SSBT check and detail calls return it (read by Gson).
 * Shown through TicketInfo; every field may be missing.
 */
data class SsbtTicketInfo(
    val id: String? = null,
    val shortCode: String? = null,
    val customerUsername: String? = null,
    val type: SsbtTicketType? = null,
    val result: SsbtResult? = null,
    val salesChannel: SalesChannel? = null,
    val currency: SsbtCurrency? = null,
    val groups: List<SsbtGroup>? = null,
    val legs: List<Leg>? = null,
    val stakeTotal: Double? = null,
    val payin: Double? = null,
    val oddsTotal: Double? = null,
    val grossWin: Double? = null,
    val potentialWinning: Double? = null,
    val bonusesSummary: BonusesSummary? = null,
    val placementProcessingFeeRate: Double? = null,
    val placementProcessingFeeAmount: Double? = null,
    val placementTime: DateTime? = null,
    val evaluatedTime: DateTime? = null,
    val payoutTime: DateTime? = null,
)
