/*
 * Turns one TicketInfo into a flat RecyclerView list of typed rows and binds each row to a
 * matching holder. The list runs in sections: fixed header rows, bet-type rows (with group rows
 * only outside AKO, SOLO and SYSTEM modes), FALC combination rows, bet-info rows, eventual-prize
 * rows, and a footer of three or four rows that always ends with the actions row. Nothing is
 * precomputed per position: item count, getItemViewType and the lookup methods all derive
 * positions from the same section sizes and expansion flags, so they must change together.
 * setTicket loads the data, and the other setters change flags and call notifyDataSetChanged so
 * every row is resolved again.
 */
package cz.pelvalin.fortuna.adapters.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.pelvalin.fortuna.adapters.holders.account.ActionButtonHolder
import cz.pelvalin.fortuna.adapters.holders.account.BarcodeHolder
import cz.pelvalin.fortuna.adapters.holders.account.BetPreviewHolder
import cz.pelvalin.fortuna.adapters.holders.account.BindingHolder
import cz.pelvalin.fortuna.adapters.holders.account.CombinationHolder
import cz.pelvalin.fortuna.adapters.holders.account.GroupHolder
import cz.pelvalin.fortuna.adapters.holders.account.SystemBetInfoRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketHolder
import cz.pelvalin.fortuna.adapters.holders.account.TranslatedLabelsHolder
import cz.pelvalin.fortuna.adapters.holders.account.WinCombinationRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.WinInfoRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.WinInfoSubHeaderRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailActionsRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailFooterRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailStatusHeaderRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailSummaryRowHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.model.ticket.BetInfoFull
import cz.pelvalin.fortuna.repository.TranslationsRepository

import fortuna.core.jalvedor.model.navipro.Preview
import fortuna.core.jalvedor.model.navipro.PreviewBetType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.config.data.Bonus
import fortuna.core.ticket.data.BetInfo
import fortuna.core.ticket.data.Combination
import fortuna.core.ticket.data.convertNewOddIdToOld
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode

import melnotro.binding.ComposeBinding as AdapterComposeBinding
import melnotro.binding.ActionButtonBinding as AdapterExpandableHeaderFavoriteBinding
import melnotro.binding.BetPreviewBinding as AdapterTicketdetailBonusBinding
import melnotro.binding.CombinationRowBinding as AdapterTicketdetailFalcCombinationBinding
import melnotro.binding.CombinationHeaderBinding as AdapterTicketdetailFalcCombinationSubheaderBinding
import melnotro.binding.TicketDetailFooterRowBinding as AdapterTicketdetailFooterBinding
import melnotro.binding.GroupRowBinding as AdapterTicketdetailGroupheaderBinding
import melnotro.binding.TicketBetBinding as AdapterTicketdetailItemBinding
import melnotro.binding.TicketBarcodeBinding as AdapterTicketdetailNotLoggedSnapshotBinding
import melnotro.binding.AdapterTicketdetailSummaryGenericBinding
import melnotro.binding.AdapterTicketdetailSystemBetBinding
import melnotro.binding.AdapterTicketdetailWinCombinationBinding
import melnotro.binding.AdapterTicketdetailWininfoBinding
import melnotro.binding.AdapterTicketdetailWininfoSubheaderBinding
import melnotro.databinding.TicketDetailStatusHeaderRowBinding
import melnotro.decoration.ItemMargins
import melnotro.decoration.HeaderItemDecoration
import fortuna.support.JalvedorHelper

/**
 * The constructor flags stay fixed for the adapter's life and are only handed to the footer,
 * status, actions and summary holders. As ItemMargins.Provider and
 * HeaderItemDecoration.HeaderProvider it also answers the decorations' questions about bonus
 * margins and pinned rows.
 */
class TicketDetailRecyclerAdapter(
    private val context: Context,
    private val footerEnabled: Boolean,
    private val translations: TranslationsRepository,
    private val actionsEnabled: Boolean,
    private val listener: TicketDetailListener,
    private val statusVisible: Boolean,
    private val showActionsFooter: Boolean,
    private val showSummaryTotal: Boolean,
    private val showStatusDetails: Boolean
) : RecyclerView.Adapter<BindingHolder>(), ItemMargins.Provider, HeaderItemDecoration.HeaderProvider {

    /**
     * Compared with ticketInfo.clientID in isOwnTicket, which the actions row receives.
     */
    private var clientId: Int? = null
    /**
     * Read by isSnapshotVisible and isOwnTicket; a logged-in user never sees the snapshot row.
     */
    private var loggedIn = false
    private var ticketInfo: TicketInfo? = null

    private var bonuses: List<Bonus>? = null
    private var showCashOut: Boolean? = null
    private var showCashOutAll: Boolean? = null
    /**
     * Initialised once at construction, while ticketInfo is still null, so here isNonLiveTicket
     * depends only on listener.isLiveEnabled(). The value must match getFixedViewType: 3 rows
     * (snapshot, status, legs header) or 2 (status, legs header).
     */
    private val headerCount = if (isNonLiveTicket) 3 else 2
    /**
     * Evaluated on every read, so it is 4 once a ticket with marked system bets is set, and 3
     * otherwise.
     */
    private val footerCount get() = if (hasMarkedSystemBets()) 4 else 3
    /**
     * Controls whether the eventual-prize subheader and prize rows exist; the win-info header row
     * is counted either way.
     */
    private var eventualPrizesShown = false
    /**
     * Controls whether bet-info rows (view type 15) follow the bet-info header.
     */
    private var legsExpanded = false
    private var combinationsExpanded = false
    /**
     * Holds the value from the previous setCanCashOut call, which the next call reads.
     */
    private var canCashOut = false
    /**
     * True only when setCanCashOut received true in two calls in a row.
     */
    private var cashOutAvailable = false
    /**
     * Set only for multi-bet tickets. While it is non-null, getItemAt and isGroupBoundary index it
     * directly, with non-bonus bet types first and no group rows.
     */
    private var flatBetTypes: List<PreviewBetType>? = null
    private var eventualPrizes: List<Preview.EventualPrize>? = null
    private var betInfoFulls: List<BetInfoFull>? = null
    /**
     * Copies of the ticket's combinations whose prize holds the running total, built in setTicket.
     */
    private var combinations: List<Combination>? = null
    /**
     * Passed to JalvedorHelper.toNetworkResult for every bet row. The cast in bindTicketItem
     * expects String keys and List values.
     */
    private var betBuilderLegs: Map<*, *>? = null

    /**
     * Returns BetInfo items with non-zero stake, or null when there are none.
     */
    fun getNonZeroBetInfos() =
        ticketInfo?.betInfos?.filter { it.betValue != 0.0 }?.takeIf { it.isNotEmpty() }

    /**
     * When false, bet-type rows disappear: betTypeRowCount returns 0 and getItemAt returns null.
     */
    private var listEnabled = true


    /**
     * Hides or shows every bet-type row. The legs header arrow reflects this value.
     */
    fun setListEnabled(value: Boolean) {
        listEnabled = value
        notifyDataSetChanged()
    }

    fun setEventualPrizesShown(value: Boolean) {
        eventualPrizesShown = value
        notifyDataSetChanged()
    }

    fun setLegsExpanded(value: Boolean) {
        legsExpanded = value
        notifyDataSetChanged()
    }

    /**
     * Order matters: cashOutAvailable reads canCashOut before it is overwritten. Example: false
     * then true gives cashOutAvailable false; a second true gives true.
     */
    fun setCanCashOut(value: Boolean) {
        cashOutAvailable = value && canCashOut
        canCashOut = value
        notifyDataSetChanged()
    }

    /**
     * Read only when a TicketHolder is created, so a new value reaches only holders inflated after
     * the next setTicket.
     */
    private var firstBonusMargin = true

    /**
     * One object serves every holder's callbacks. The header holders call the openClose methods,
     * and isNonLiveTicket asks isLiveEnabled.
     */
    interface TicketDetailListener :
        TicketDetailFooterRowHolder.Listener, BarcodeHolder.BarcodeListener,
        TicketHolder.TicketListener,
        TicketDetailActionsRowHolder.ActionListener {
        fun openCloseFalcCombinationHeader()
        fun openCloseLegHeader()
        fun isLiveEnabled(): Boolean
        fun openCloseWinCombinationHeader()
        fun openCloseWinInfoHeader()
        fun onSnapshotClicked()
        fun disableList()
        fun onShareToArenaClicked()
        fun onScrollToTopRequested()
        fun onArenaInfoClicked()
        fun isUserLoggedIn(): Boolean
    }

    /** The group header rows (view type 1) stay pinned over their bets while scrolling. */
    override fun isHeader(position: Int): Boolean = getItemViewType(position) == 1

    /**
     * Must run before the list shows anything, because getItemCount is 0 while ticketInfo is null.
     * It stores the flags, builds the derived lists, then rebinds everything.
     */
    fun setTicket(
        info: TicketInfo,
        bonuses: List<Bonus>?,
        showCashOuts: Boolean,
        showCashOutAllBets: Boolean,
        firstBonusMarginEnabled: Boolean
    ) {
        ticketInfo = info
        // bonuses must be set before sortBetTypes runs, because the split into bonus and non-bonus
        // bet types calls hasBonus.
        this.bonuses = bonuses
        showCashOut = showCashOuts
        // The double-bang is always safe because showCashOut was assigned on the line above;
        // all-bets cash-out requires both flags.
        showCashOutAll = showCashOut!! && showCashOutAllBets
        firstBonusMargin = firstBonusMarginEnabled
        if (isMultiBetMode()) {
            flatBetTypes = sortBetTypes(info)
        }
        eventualPrizes = JalvedorHelper.run { info.eventualPrize.withEventualPrizeIndexes() }
        // Labels use the full betInfos list, zero stakes included, while the rows shown are
        // filtered to non-zero stakes.
        betInfoFulls = convertBetInfos(info.betInfos)
        // each combination carries the running total of prizes up to and including itself
        var prizeSum = 0.0
        // Example: prizes 2.0, null, 3.0 become 2.0, 2.0, 5.0, because a null prize adds 0.0 to
        // the sum.
        combinations = info.combinations?.map { combination ->
            prizeSum += combination.prize ?: 0.0
            combination.copy(prize = prizeSum)
        }
        notifyDataSetChanged()
    }

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
        notifyDataSetChanged()
    }

    fun setClientId(value: Int?) {
        clientId = value
        notifyDataSetChanged()
    }

    /**
     * Each entry is labelled with its 1-based index over the list size. Three infos give "1/3",
     * "2/3", "3/3". A null list gives null.
     */
    fun convertBetInfos(betInfos: List<BetInfo>?): List<BetInfoFull>? =
        betInfos?.mapIndexed { index, betInfo ->
            BetInfoFull(
                betInfo.betValue, betInfo.betSum, betInfo.number, "${index + 1}/${betInfos.size}"
            )
        }

    /**
     * Example: non-live header (3), AKO mode with 2 bet types, no bet infos, win info or
     * combinations, footer 3: 8 rows, where 0 is the snapshot, 1 status, 2 legs header, 3-4 bets,
     * 5 summary, 6 footer, 7 actions.
     */
    override fun getItemCount() =
        if (ticketInfo != null) headerCount + footerCount + betInfoRowCount + winInfoRowCount + combinationRowCount + betTypeRowCount else 0


    /**
     * Counts bet rows plus one row per group, except in AKO, SOLO and SYSTEM modes, where
     * flatBetTypes leaves out group rows. Example: grouped mode with groups of 2 and 1 bet types
     * gives 2 + 3 = 5.
     */
    private val betTypeRowCount: Int
        get() {
            if (!listEnabled) return 0
            return (if (ticketInfo?.mode == TicketMode.AKO || ticketInfo?.mode == TicketMode.SOLO || ticketInfo?.mode == TicketMode.SYSTEM) 0 else ticketInfo?.group?.size
                ?: 0) + (ticketInfo?.group?.sumOf { it.betType?.size ?: 0 } ?: 0)

        }

    /**
     * One header row whenever there is any non-zero stake, plus one row per such stake while
     * legsExpanded is set.
     */
    private val betInfoRowCount get() = getNonZeroBetInfos()?.let { 1 + (if (legsExpanded) it.size else 0) } ?: 0

    /**
     * Needs win info and a non-empty eventualPrize list. Then: header, plus subheader and one row
     * per prize while shown. Example: 2 prizes shown gives 1 + 3 = 4.
     */
    private val winInfoRowCount
        get() =
            if (ticketInfo?.hasWinInfo() == true && !ticketInfo?.eventualPrize.isNullOrEmpty())
                1 + if (eventualPrizesShown) (ticketInfo?.eventualPrize
                    ?.size?.plus(1) ?: 0) else 0
            else 0

    // -----------------------------------------------------------------------------------------------------------------
    // Ticket Items to display
    // -----------------------------------------------------------------------------------------------------------------

    val combinationsHeaderPosition
        get() = if (combinationsExpanded) combinationsStartPosition + 1 else null

    /**
     * Bet-type rows plus the fixed header rows (2, plus 1 for a non-live ticket), so the FALC
     * header row comes right after the last bet row.
     */
    private val combinationsStartPosition
        get() = betTypeRowCount + 2 + (if (isNonLiveTicket) 1 else 0)

    // View types: 0 snapshot, 1 group header, 2/7 bet (non-live/live), 3 summary, 4 win info row,
    // 5 footer, 8 system bet info, 9 bonus bet, 10 legs header, 11 status header, 12 win info header,
    // 13 actions, 14 win combination header, 15 win combination row, 16 win info subheader,
    // 17 falc combination header, 18 falc subheader, 19 falc combination row
    @Suppress("ComplexMethod")
    override fun getItemViewType(position: Int): Int {
        // The checks run from the most specific to the least: fixed header rows, the last two
        // footer rows, bet info, eventual prizes, combinations, the remaining footer rows, and
        // finally bet types. An earlier match wins. Without a ticket, every position is 0.
        ticketInfo?.let { info ->

            val lastPosition = itemCount - 1
            // Positions 0 to 2 (non-live) or 0 to 1 (live) never reach the section checks below.
            getFixedViewType(position)?.let { return it }

            if (position == lastPosition - 1) return 5
            if (position == lastPosition) return 13

            // isBetInfoPosition is skipped when betInfos is null.
            if (info.betInfos != null && isBetInfoPosition(position))
                return getBetInfoViewType(position)

            if (info.hasWinInfo() && !info.eventualPrize.isNullOrEmpty() && isEventualPrizePosition(position))
                return getEventualPrizeViewType(position)

            if (info.hasCombinations() && info.mode == TicketMode.FALC && isCombinationsPosition(
                    position
                )
            )
                return getCombinationViewType(position)

            // Only with marked system bets does the footer have a fourth row, placed just above
            // the summary.
            if (position == lastPosition - 3 && hasMarkedSystemBets()) {
                return 8
            } else if (position == lastPosition - 2) {
                return 3
            }


            // Anything left is treated as a group or bet row; getBetTypeViewType falls back to 0
            // when getItemAt finds nothing.
            return getBetTypeViewType(position)
        }
        // Type 0 is bound by BarcodeHolder, which collapses to zero size while isSnapshotVisible
        // is false.
        return 0
    }

    /**
     * Header is 12 and the row after it is 16 (present only while prizes are shown). Rows with a
     * prize are 4; any other row in the range is 0.
     */
    private fun getEventualPrizeViewType(position: Int): Int {
        val plusHeaderPosition = getEventualPrizesHeaderPosition()
        return if (plusHeaderPosition != null && position == plusHeaderPosition) {
            12
        } else if (plusHeaderPosition != null && position == getEventualPrizesStartPosition(
                plusHeaderPosition
            )
        ) {
            16
        } else if (!eventualPrizesShown || getEventualPrizeAt(
                position,
                plusHeaderPosition
            ) == null
        ) {
            0
        } else {
            4
        }
    }

    /**
     * The first combination row is the header (17) and the next is the subheader (18). While
     * expanded, later rows are combinations (19). isCombinationsPosition admits the subheader
     * position only while expanded.
     */
    private fun getCombinationViewType(position: Int): Int {
        val startPosition = combinationsStartPosition
        return if (position == startPosition) {
            17
        } else if (position == startPosition + 1) {
            18
        } else if (combinationsExpanded && position - startPosition > 1) {
            19
        } else {
            0
        }
    }

    /**
     * A bet type with a matching bonus uses type 9 whatever the ticket kind. Otherwise the ticket
     * kind picks 2 (non-live) or 7 (live).
     */
    private fun getBetTypeViewType(position: Int) =
        when (getItemAt(position)) {
            is Preview.Group -> 1
            is PreviewBetType -> (getItemAt(position) as PreviewBetType).let { betType ->
                if (hasBonus(betType.infoID, betType.itemId))
                    9
                else if (ticketInfo?.kind != TicketKind.LIVE)
                    2
                else
                    7
            }

            else -> 0
        }

    /**
     * The header sits at lastBetInfoPosition. Rows after it become 15 only while expanded and
     * while a non-zero stake exists for them.
     */
    private fun getBetInfoViewType(position: Int) =
        if (position == lastBetInfoPosition) {
            14
        } else if (!legsExpanded || getBetInfoAt(position) == null) {
            0
        } else {
            15
        }


    /**
     * The dimension is returned only when the row is the last non-bonus bet and a RecyclerView
     * with a context is given, so the margin separates the bonus bets from the rest.
     */
    override fun getFirstBonusMarginPx(position: Int, recyclerView: RecyclerView?): Int {
        return if (isGroupBoundary(position) && recyclerView != null)
            recyclerView.context?.resources?.getDimensionPixelSize(R.dimen.ticket_first_bonus_margin) ?: 0
        else
            0
    }

    /**
     * Returns true when the BetType at the position has no bonus attached and the next one has,
     * which is the boundary between the two groups of betTypes
     * (bonused betTypes are always at the end)
     */
    fun isGroupBoundary(position: Int): Boolean {
        // convert position to index for position flat lists
        val adjustedPosition = position - (headerCount)

        // Only the flat multi-bet list is checked, so grouped tickets never report a boundary.
        // Example: headerCount 3 and flat list [A, B, C+bonus]: position 4 gives index 1, B has no
        // bonus and C has one, so the result is true.
        val flatBetTypes = this.flatBetTypes
        if (flatBetTypes != null && adjustedPosition >= 0 && flatBetTypes.size > adjustedPosition + 1) {
            if (!hasBonus(flatBetTypes[adjustedPosition].infoID, flatBetTypes[adjustedPosition].itemId)) {
                if (hasBonus(flatBetTypes[adjustedPosition + 1].infoID, flatBetTypes[adjustedPosition + 1].itemId))
                    return true
            }
            return false
        }
        return false
    }
    // -----------------------------------------------------------------------------------------------------------------
    // Return specific Items (view type) based on position
    // -----------------------------------------------------------------------------------------------------------------

    private val lastBetInfoPosition: Int?
        get() = getNonZeroBetInfos()?.let { infos ->
            val ePlusHeaderPosition = getEventualPrizesHeaderPosition()
            // The bet-info block ends just above the win-info header when the ticket has win info,
            // otherwise just above the footer. Example: with no eventual prizes, itemCount 10 and
            // footerCount 3, lastInfo is 6.
            val lastInfo =
                if (ePlusHeaderPosition != null) (if (ticketInfo?.hasWinInfo() == true) ePlusHeaderPosition - 1 else null)
                    ?: (itemCount - footerCount - 1)
                else itemCount - footerCount - 1

            // With 2 stakes expanded, the header moves up to 4, and rows 5 and 6 hold the stakes.
            val lastPosition =
                lastInfo - (if (legsExpanded) infos.size else 0)
            lastPosition
        }

    /**
     * True for the header row and for every expanded row that has a stake.
     */
    fun isBetInfoPosition(position: Int) = getBetInfoAt(position) != null || position == lastBetInfoPosition

    /**
     * Indexes the non-zero stakes from the row after the header. Only the first one gets a copy
     * with isFirst set, for WinCombinationRowHolder.
     */
    private fun getBetInfoAt(position: Int): BetInfoFull? {
        return if (!legsExpanded) {
            null
        } else {
            val firstBetInfo = lastBetInfoPosition?.plus(1)
            val adjustedPosition =
                position - (firstBetInfo ?: return null)
            if (adjustedPosition == 0) {
                betInfoFulls?.filter { it.betValue != 0.0 }?.getOrNull(0)?.copy(isFirst = true)
            } else {
                betInfoFulls?.filter { it.betValue != 0.0 }?.getOrNull(adjustedPosition)
            }
        }
    }

    /**
     * Comparing with a null header position never matches, so only a real header, subheader or
     * prize row returns true.
     */
    fun isEventualPrizePosition(position: Int): Boolean {
        val plusHeaderPosition = getEventualPrizesHeaderPosition()
        return when (position) {
            plusHeaderPosition -> true
            getEventualPrizesStartPosition(plusHeaderPosition) -> true
            else -> getEventualPrizeAt(position, plusHeaderPosition) != null
        }
    }

    /**
     * When collapsed, combinationsHeaderPosition is null and getCombinationAt returns null, so
     * only the header row at combinationsStartPosition counts.
     */
    fun isCombinationsPosition(position: Int): Boolean {
        val combinationsHeaderPosition = combinationsHeaderPosition
        val combinationAt = getCombinationAt(position)
        return when (position) {
            combinationsHeaderPosition -> true
            combinationsStartPosition -> true
            else -> combinationAt != null
        }
    }

    /**
     * Used for both view types 2 and 7. Rows whose item is not a PreviewBetType are left unbound.
     */
    private fun bindTicketItem(holder: TicketHolder, position: Int) {
        val item = getItemAt(position) as? PreviewBetType
        if (item != null) {
            holder.bindBet(
                item, ticketInfo?.kind, ticketInfo?.isSystemBetFix(item) ?: false,
                item.builtBetId.let {
                    // The cast is unchecked, so a map from setBetBuilderLegs with other key or
                    // value types fails only where its entries are used.
                    @Suppress("UNCHECKED_CAST")
                    JalvedorHelper.toNetworkResult(it, betBuilderLegs as Map<String, List<Any?>>?)
                }
            )
            val actionEventId = item.actionEventId
            val channelId = item.channelId
            val icon = item.icon
            // Setting null when there is no action or channel removes a listener left on a
            // recycled view from an earlier bet.
            holder.itemView.setOnClickListener(
                if (actionEventId != null || channelId != null) View.OnClickListener {
                    listener.onPreviewAction(
                        actionEventId,
                        channelId,
                        icon
                    )
                } else null
            )
            holder.binding.detailButton.setOnClickListener {
                listener.onBetClicked(
                    item
                )
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Bind Holders
    // -----------------------------------------------------------------------------------------------------------------

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {

        // Each branch casts to the holder class that onCreateViewHolder creates for the same view
        // type. A mismatch between the two would throw ClassCastException.
        when (holder.itemViewType) {
            0 -> (holder as BarcodeHolder).apply {
                bindLoginState(isSnapshotVisible, ticketInfo?.ticketID)
                // Setting 0x0 layout params hides a type-0 row without removing its position.
                // Otherwise it wraps its content at full width.
                if (!isSnapshotVisible)
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                else
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }

            // The count shown is the full betInfos size, zero stakes included, while the expanded
            // rows list only non-zero stakes.
            14 -> (holder as ActionButtonHolder).apply {
                setCountWithArrow(ticketInfo?.betInfos?.size, legsExpanded)
            }

            12 -> (holder as ActionButtonHolder).apply {
                setCountWithArrow(ticketInfo?.eventualPrize?.size, eventualPrizesShown)
            }

            16 -> (holder as WinInfoSubHeaderRowHolder).apply {
                bind()
            }

            4 -> {
                getEventualPrizeAt(position)?.let {
                    (holder as WinInfoRowHolder).bind(
                        it,
                        ticketInfo?.getCurrency(translations),
                        eventualPrizes?.size
                    )
                }
            }

            1 -> (holder as GroupHolder).apply {
                bindGroup(getItemAt(position) as? Preview.Group)
            }

            2, 7 -> {
                bindTicketItem(holder as TicketHolder, position)
            }

            9 -> (holder as BetPreviewHolder).apply {
                (getItemAt(position) as PreviewBetType).let { types ->
                    bindPreview(types, getBonusType(types.infoID, types.itemId))
                }
            }

            // Counts ticket items without a bonus. Each item id passes through
            // convertNewOddIdToOld before the lookup, while bet types use their itemId as is.
            10 -> (holder as ActionButtonHolder).apply {
                setCountWithArrow(
                    ticketInfo?.items?.filter { item -> !hasBonus(item.info, convertNewOddIdToOld(item.itemId)) }?.size,
                    listEnabled
                )
            }

            // getBetInfoAt returns null while collapsed, so the row then stays unbound.
            15 -> {
                getBetInfoAt(position)?.run {
                    (holder as WinCombinationRowHolder).apply {
                        bind(this@run, ticketInfo?.getCurrency(translations), isFirst)
                    }
                }
            }

            5 -> (holder as TicketDetailFooterRowHolder).apply {
                bindTicket(ticketInfo, isSnapshotVisible, footerEnabled)
            }

            11 -> (holder as TicketDetailStatusHeaderRowHolder).apply {
                display(
                    ticketInfo,
                    showStatusDetails,
                    statusVisible
                )
            }

            // isOwnTicket and the cash-out flags are read now, so a change needs a rebind, which
            // every setter triggers.
            13 -> (holder as TicketDetailActionsRowHolder).apply {
                display(
                    ticketInfo,
                    isOwnTicket,
                    showCashOut,
                    showCashOutAll,
                    canCashOut,
                    cashOutAvailable
                )
            }

            3 -> (holder as TicketDetailSummaryRowHolder).apply {
                bind(ticketInfo)
            }

            // Receives all betInfos; only hasMarkedSystemBets decides that this row exists.
            8 -> (holder as SystemBetInfoRowHolder).apply {
                bind(
                    ticketInfo?.betInfos,
                )
            }
            17 -> (holder as ActionButtonHolder).apply {
                setCountWithArrow(ticketInfo?.combinations?.size, combinationsExpanded)
            }
            18 -> (holder as TranslatedLabelsHolder).apply {
                bindLabels()
            }

            19 -> {
                getCombinationAt(position)?.run {
                    (holder as CombinationHolder).apply {
                        bindCombination(this@run, ticketInfo?.getCurrency(translations))
                    }
                }
            }
        }
    }

    /**
     * The first combination sits two rows after the header row, past the subheader. Example: start
     * 5 gives combinations[0] at 7 and combinations[1] at 8.
     */
    fun getCombinationAt(position: Int): Combination? {
        return if (!combinationsExpanded) {
            null
        } else {
            val indexFirst = combinationsStartPosition
            val adjustedPosition =
                position - indexFirst - 2
            combinations?.getOrNull(adjustedPosition)
        }
    }

    /**
     * Only FALC tickets with combinations have this section: 1 header row, plus the subheader and
     * one row per combination while expanded.
     */
    val combinationRowCount
        get() = if (ticketInfo?.hasCombinations() == true) {
            when (ticketInfo?.mode) {
                TicketMode.FALC -> 1 + (if (combinationsExpanded) ticketInfo?.combinations?.size?.plus(
                    1
                ) ?: 0 else 0)

                else -> 0
            }

        } else 0

    /**
     * Every type that getItemViewType can return has a branch; 2 and 7 share one holder class. Any
     * other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder = when (viewType) {
        0 -> createSnapshotHolder(parent)

        10 -> createLegsHeaderHolder(parent)

        14 -> createWinCombinationHeaderHolder(parent)

        15 -> createWinCombinationHolder(parent)

        12 -> createWinInfoHeaderHolder(parent)

        16 -> createWinInfoSubHeaderHolder(parent)

        4 -> createWinInfoHolder(parent)

        11 -> createStatusHeaderHolder(parent)

        5 -> createFooterHolder(parent)

        1 -> createGroupHeaderHolder(parent)

        9 -> BetPreviewHolder(inflateGeneric(parent, AdapterTicketdetailBonusBinding::inflate))

        3 -> createSummaryHolder(parent)

        8 -> createSystemBetInfoHolder(parent)

        2, 7 -> createTicketItemRowHolder(parent)

        13 -> createActionsHolder(parent)

        17 -> createFalcCombinationHeaderHolder(parent)

        19 -> createFalcCombinationHolder(
            parent
        )

        18 -> createFalcSubHeaderHolder(parent)

        else -> throw IllegalStateException("Unknown view type for TicketDetailRowHolder.")
    }

    private fun createFalcSubHeaderHolder(group: ViewGroup): BindingHolder =
        TranslatedLabelsHolder(
            inflateGeneric(group, AdapterTicketdetailFalcCombinationSubheaderBinding::inflate), translations
        )

    /**
     * The toggle callback is passed as a function reference, so the holder calls the listener
     * directly and the adapter only sees the new flag through setCombinationsExpanded.
     */
    private fun createFalcCombinationHeaderHolder(group: ViewGroup): BindingHolder =
        ActionButtonHolder(
            inflateGeneric(group, AdapterExpandableHeaderFavoriteBinding::inflate),
            translations.getString("bettinghistory.win.info.title"),
            listener::openCloseFalcCombinationHeader
        )

    private fun createActionsHolder(group: ViewGroup): BindingHolder =
        TicketDetailActionsRowHolder(inflateGeneric(group, AdapterComposeBinding::inflate), translations, actionsEnabled, showActionsFooter, listener)

    private fun createWinCombinationHeaderHolder(group: ViewGroup): BindingHolder =
        ActionButtonHolder(
            inflateGeneric(group, AdapterExpandableHeaderFavoriteBinding::inflate),
            translations.getString("bettinghistory.win.combination.title"),
            listener::openCloseWinCombinationHeader
        )

    private fun createLegsHeaderHolder(group: ViewGroup): BindingHolder =
        ActionButtonHolder(
            inflateGeneric(group, AdapterExpandableHeaderFavoriteBinding::inflate),
            translations.getString("bettinghistory.events.title"),
            listener::openCloseLegHeader
        )

    private fun createWinInfoHeaderHolder(group: ViewGroup): BindingHolder =
        ActionButtonHolder(
            inflateGeneric(group, AdapterExpandableHeaderFavoriteBinding::inflate),
            translations.getString("bettinghistory.win.info.title"),
            listener::openCloseWinInfoHeader
        )

    private fun createWinInfoHolder(group: ViewGroup): WinInfoRowHolder =
        WinInfoRowHolder(inflateGeneric(group, AdapterTicketdetailWininfoBinding::inflate))

    private fun createWinInfoSubHeaderHolder(group: ViewGroup): WinInfoSubHeaderRowHolder =
        WinInfoSubHeaderRowHolder(inflateGeneric(group, AdapterTicketdetailWininfoSubheaderBinding::inflate), translations)


    private fun createWinCombinationHolder(group: ViewGroup): WinCombinationRowHolder =
        WinCombinationRowHolder(inflateGeneric(group, AdapterTicketdetailWinCombinationBinding::inflate))

    private fun createFalcCombinationHolder(group: ViewGroup): CombinationHolder =
        CombinationHolder(inflateGeneric(group, AdapterTicketdetailFalcCombinationBinding::inflate))

    private fun createStatusHeaderHolder(group: ViewGroup): TicketDetailStatusHeaderRowHolder =
        TicketDetailStatusHeaderRowHolder(inflateGeneric(group, TicketDetailStatusHeaderRowBinding::inflate), translations)

    private fun createFooterHolder(group: ViewGroup): TicketDetailFooterRowHolder =
        TicketDetailFooterRowHolder(context, inflateGeneric(group, AdapterTicketdetailFooterBinding::inflate), translations, listener)

    private fun createGroupHeaderHolder(group: ViewGroup): GroupHolder =
        GroupHolder(inflateGeneric(group, AdapterTicketdetailGroupheaderBinding::inflate), translations)

    private fun createSummaryHolder(group: ViewGroup): TicketDetailSummaryRowHolder =
        TicketDetailSummaryRowHolder(
            context,
            inflateGeneric(group, AdapterTicketdetailSummaryGenericBinding::inflate),
            showSummaryTotal, translations
        )

    private fun createSystemBetInfoHolder(group: ViewGroup): SystemBetInfoRowHolder =
        SystemBetInfoRowHolder(inflateGeneric(group, AdapterTicketdetailSystemBetBinding::inflate), translations)

    private fun createTicketItemRowHolder(group: ViewGroup): TicketHolder =
        TicketHolder(inflateGeneric(group, AdapterTicketdetailItemBinding::inflate), translations, firstBonusMargin)

    private fun createSnapshotHolder(group: ViewGroup): BindingHolder {
        return BarcodeHolder(inflateGeneric(group, AdapterTicketdetailNotLoggedSnapshotBinding::inflate), translations, listener)
    }

    /**
     * Passes false for attachToParent because RecyclerView adds the item view to its parent
     * itself.
     */
    private fun <T : androidx.viewbinding.ViewBinding> inflateGeneric(
        parent: ViewGroup, inflater: (
            LayoutInflater, ViewGroup, Boolean,
        ) -> T
    ): T = inflater(LayoutInflater.from(parent.context), parent, false)

    /**
     * Keeps group order within each partition but drops group rows and moves every bonus bet type
     * after all non-bonus ones. isGroupBoundary relies on this order. Needs bonuses already set.
     */
    fun sortBetTypes(info: TicketInfo) =
        ArrayList<PreviewBetType>().apply {

            val withoutBonus = ArrayList<PreviewBetType>()
            val withBonus = ArrayList<PreviewBetType>()

            info.group?.forEach { group ->
                group.betType?.let { betTypes ->
                    withoutBonus.addAll(betTypes.filter { !hasBonus(it.infoID, it.itemId) })
                    withBonus.addAll(betTypes.filter { hasBonus(it.infoID, it.itemId) })
                }
            }

            addAll(withoutBonus)
            addAll(withBonus)
        }

    /**
     * The same three modes leave out group rows in betTypeRowCount and trigger sortBetTypes in
     * setTicket.
     */
    fun isMultiBetMode() = ticketInfo?.mode == TicketMode.AKO || ticketInfo?.mode == TicketMode.SOLO || ticketInfo?.mode == TicketMode.SYSTEM

    /**
     * Only for a logged-out user viewing a saved, non-live ticket.
     */
    val isSnapshotVisible get() = !loggedIn && ticketInfo?.status == TicketStatus.SAVED && ticketInfo?.kind != TicketKind.LIVE

    /**
     * Returns the first matching bonus's type. The itemId is compared as text, so a null itemId
     * becomes the string "null".
     */
    fun getBonusType(infoId: String?, itemId: Int?) = bonuses?.firstOrNull { it.infoNumber == infoId && it.itemId == itemId.toString() }?.bonusType

    /**
     * Same match as getBonusType, but false when bonuses is null or nothing matches.
     */
    fun hasBonus(infoId: String?, itemId: Int?) = bonuses?.any { it.infoNumber == infoId && it.itemId == itemId.toString() } == true

    /**
     * Decides both footerCount (4 vs 3) and whether the row above the summary is type 8.
     */
    fun hasMarkedSystemBets() = ticketInfo?.mode == TicketMode.SYSTEM && ticketInfo?.betInfos?.any { it.marked } == true

    val isOwnTicket get() = loggedIn && clientId == ticketInfo?.clientID
    /**
     * With no ticket set, kind is null and so not LIVE; the result then rests on
     * listener.isLiveEnabled() alone.
     */
    val isNonLiveTicket get() = ticketInfo?.kind != TicketKind.LIVE && !listener.isLiveEnabled()

    /**
     * Maps a position to a group or bet type, counting from the first row after the fixed headers.
     * Returns null while the list is disabled.
     */
    fun getItemAt(position: Int): Any? {
        if (!listEnabled) return null
        val adjustedPosition =
            position - (headerCount)

        // In multi-bet mode this returns straight away; a position outside the flat list gives
        // null.
        flatBetTypes?.let { return it.getOrNull(adjustedPosition) }

        var index = adjustedPosition

        // Each group takes one row and then one row per bet type. Example: groups of 2 and 1 with
        // headerCount 2: 2 is group 1, 3-4 its bets, 5 group 2, 6 its bet.
        ticketInfo?.group?.forEach { group ->
            if (index == 0) return group

            index -= 1

            val betTypeCount = group.betType?.size ?: 0

            if (index < betTypeCount)
                return group.betType?.getOrNull(index)

            index -= (group.betType?.size ?: 0)
        }

        return null
    }

    /**
     * Counted back from the footer. Example: itemCount 12, footerCount 3, 2 prizes shown: 12 - 3 -
     * 3 - 1 = 5. A non-null but empty list still yields a position.
     */
    fun getEventualPrizesHeaderPosition() =
        if (ticketInfo?.eventualPrize != null) itemCount - footerCount - (if (eventualPrizesShown) ticketInfo?.eventualPrize?.size?.plus(1) ?: 0 else 0) - 1 else null

    /**
     * Returns the subheader position, one past the header, or null while prizes are hidden. A null
     * header position is recomputed.
     */
    fun getEventualPrizesStartPosition(headerPosition: Int?) =
        if (eventualPrizesShown) { headerPosition?.plus(1) ?: getEventualPrizesHeaderPosition()?.plus(1) } else null

    /**
     * Prizes start one row after the subheader. Continuing the example, start 6 maps positions 7
     * and 8 to prizes 0 and 1.
     */
    fun getEventualPrizeAt(position: Int, plusHeaderPosition: Int? = null) =
        if (!eventualPrizesShown) {
            null
        } else {
            val firstWinInfo = getEventualPrizesStartPosition(plusHeaderPosition) ?: return null
            eventualPrizes?.getOrNull(position - firstWinInfo - 1)
        }

    fun getLegsExpanded() = legsExpanded
    fun getEventualPrizesShown() = eventualPrizesShown
    fun getCombinationsExpanded() = combinationsExpanded
    fun getListEnabled() = listEnabled
    /**
     * For a non-live ticket: 0 snapshot, 1 status header (11), 2 legs header (10). For a live
     * ticket: 0 status header and 1 legs header. Other positions return null.
     */
    fun getFixedViewType(position: Int): Int? {
        val count: Int = if (isNonLiveTicket) 1 else 0
        val viewType: Int? = if (isNonLiveTicket && position == 0)
            0
        else if (position == count)
            11
        else if (position == count + 1)
            10
        else if (position == 2 && isNonLiveTicket)
            0
        else null

        return viewType
    }

    /**
     * Changes combinationRowCount and shifts every row after the combination section, hence the
     * full rebind.
     */
    fun setCombinationsExpanded(value: Boolean) {
        combinationsExpanded = value
        notifyDataSetChanged()
    }

    /**
     * Applies to every bet row, so all rows are bound again.
     */
    fun setBetBuilderLegs(map: Map<*, *>) {
        betBuilderLegs = map
        notifyDataSetChanged()
    }

    companion object

}
