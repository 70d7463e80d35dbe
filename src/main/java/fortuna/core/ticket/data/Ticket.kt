package fortuna.core.ticket.data

import app.dispatch.StringRepository

/**
 * The bet slip as the app shows it, built from the jalvedor data (JalvedorDataTicketMapper.buildTicket) and
 * stored as JSON with a ticket task state. Only the kind is required: Ticket(kind) is an empty slip.
 */
data class Ticket(
    val kind: TicketKind,
    val mode: TicketMode? = null,
    val modes: List<TicketMode>? = null,
    val availableGroups: List<String>? = null,
    val items: List<TicketItem>? = null,
    val groups: List<GroupInfo>? = null,
    val combinations: List<Combination>? = null,
    val paymentKind: PaymentKind? = null,
    val totalOddsValue: Double? = null,
    val totalPayValue: Double? = null,
    val totalBetValue: Double? = null,
    val handlingChargeValue: Double? = null,
    val handlingFee: Double? = null,
    val handlingChargeRatio: Double? = null,
    val totalWin: Double? = null,
    val points: Int = 0,
    val pointsPayValue: Int? = null,
    val bonusAmount: Double? = null,
    val betInfos: List<BetInfo>? = null,
    val winInfos: List<WinInfo>? = null,
    val currency: CurrencyCode? = null,
    val source: TicketSource? = null,
    val userAuthorized: Boolean? = null,
    val isChampionshipActive: Boolean? = null,
    val bonusPercentage: Double? = null,
    val shortCode: String? = null,
) {

    /** A null item list counts as 0. */
    val itemsCount: Int
        get() = items?.size ?: 0

    /** True when the slip holds no item (a null list included). */
    fun isEmpty(): Boolean = items.isNullOrEmpty()

    /** True when one of the items has this odd (selection) id selected. */
    fun hasSelectedOdd(oddId: String?): Boolean =
        oddId != null && items?.any { it.selectedId == oddId } == true

    /** The name of the ticket's currency; a ticket without one uses the generic currency name. */
    fun getCurrencyName(translations: StringRepository): String =
        (currency ?: CurrencyCode.DEFAULT).getName(translations)
}
