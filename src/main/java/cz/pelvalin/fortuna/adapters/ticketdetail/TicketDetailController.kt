/*
 * Turns the ticket and user state held in this controller's fields into a flat list of Epoxy rows.
 * Each setter only stores its value; the screen then calls requestModelBuild, and Epoxy runs
 * buildModels on that snapshot and diffs the new rows against the old ones by id. Plain text rows
 * go through row, which wraps the nested TextRowModel, and the odds and win rows go through
 * winInfo. This class reads closedGroups on every build but never changes it, so folding a group
 * needs the set updated and a new build.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.EditTextSelect
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.config.data.Bonus
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource
import fortuna.core.network.ApiResult
import fortuna.support.FrenchNumberFormatter
import melnotro.ticket.TicketAkoItemModel
import melnotro.ticket.TicketDepositModel
import melnotro.ticket.TicketHeaderHolderModel
import melnotro.ticket.TicketWinInfoHolderModel

/**
 * The rows of the open ticket, drawn with the ticket's own models (melnotro.ticket): the server message, the header
 * (mode, ticket source, clear), the bets by group (a group folds away on a tap on its header; a bet opens its event,
 * its remove button takes it off), the stake row (typed stake, seek bar, balance, deposit), the total odds and
 * possible win, bet info and prepare. The screen hands in its handlers and pushes the ticket and the user's state
 * in; requestModelBuild redraws.
 */
class TicketDetailController(
    private val onModeChanged: (TicketMode) -> Unit,
    private val onAmountChanged: (Double) -> Unit,
    private val dropDownListener: ListenableSpinner.OnSpinnerEventsListener,
    private val onAdvancedChanged: (Boolean) -> Unit,
    private val onClearTicket: () -> Unit,
    private val onPayWithLoyalty: (Boolean) -> Unit,
    private val onTicketSource: (TicketSource) -> Unit,
    private val onChampionship: (Boolean) -> Unit,
    private val onUpdateStake: (Double, Int) -> Unit,
    private val onChangeStake: (Double, Int) -> Unit,
    private val onUpdateCombination: (TicketKind, Int, Boolean) -> Unit,
    private val onSelectOutcome: (String) -> Unit,
    private val onChangeGroup: (String?, String?, String?) -> Unit,
    private val onToggleGroup: (String) -> Unit,
    private val onOpenEvent: (String?, Int?, TicketKind?, String?) -> Unit,
    private val onSelectionChanged: (String?, String?) -> Unit,
    private val onChangesHandling: (ChangesHandlingType) -> Unit,
    private val startLoading: () -> Unit,
    private val stopLoading: () -> Unit,
    private val selectionListener: EditTextSelect.SelectionListener,
    private val translations: TranslationsRepository,
    private val hasActiveChampionship: Boolean,
    private val championships: Array<String>,
    private val isPayWithPointsEnabled: () -> Boolean,
    private val onShowBetInfo: () -> Unit,
    private val onBonusInfo: () -> Unit,
    private val bonuses: Array<Bonus>?,
    private val onPrepare: () -> Unit,
    private val potentialWinningWithoutBonusVisible: Boolean,
    private val isPointsVisible: Boolean?,
    private val payWithPointsExcludedKinds: Array<String>?,
) : EpoxyController() {

    /** Takes a bet off the ticket: its selected odd id and info. */
    var onRemoveItem: (String?, String?) -> Unit = { _, _ -> }

    /** Groups folded away by the user. */
    val closedGroups: MutableSet<String> = mutableSetOf()

    // While this is null, buildModels adds no rows at all, so the list is emptied.
    private var ticket: Ticket? = null
    private var message: String? = null
    private var betBuilderLegMap: Map<*, *>? = null
    private var seekBarSteps: Array<Double> = arrayOf(0.0)
    private var seekBarEnabled = true
    private var points: Int = 0
    private var balance: Double? = null
    private var userDeposit: Double? = null
    private var advancedSystemViewEnabled = false
    private var changesHandlingType: ChangesHandlingType? = null
    private var retailTicketEnabled = false

    // Like every setter here, this only stores the value, and nothing is redrawn until the next
    // build.
    fun setTicket(ticket: Ticket?) {
        this.ticket = ticket
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setBetBuilderLegMap(map: Map<*, *>?) {
        betBuilderLegMap = map
    }

    fun setSeekBarSteps(steps: Array<Double>) {
        seekBarSteps = steps
    }

    fun setEnableSeekbar(enabled: Boolean) {
        seekBarEnabled = enabled
    }

    fun setPoints(points: Int) {
        this.points = points
    }

    fun setBalance(balance: Double?) {
        this.balance = balance
    }

    fun setUserDeposit(deposit: Double?) {
        userDeposit = deposit
    }

    fun setAdvancedSystemViewEnabled(enabled: Boolean) {
        advancedSystemViewEnabled = enabled
    }

    fun setChangesHandlingType(type: ChangesHandlingType?) {
        changesHandlingType = type
    }

    fun setRetailTicketEnabled(enabled: Boolean) {
        retailTicketEnabled = enabled
    }

    // Adds rows in a fixed order: message, header, bets by group, stake, odds, win, points, bet
    // info, prepare. Each id is a constant or is built from a group or a bet, so Epoxy can match
    // rows across builds, and no id may repeat within one build.
    override fun buildModels() {
        val ticket = ticket ?: return
        // A null, empty or whitespace-only message adds no row.
        message?.takeIf { it.isNotBlank() }?.let { row("message", it, bold = true) }
        TicketHeaderHolderModel(onClearTicket, onModeChanged, dropDownListener, translations, false, onTicketSource)
            .setModes(ticket.modes.orEmpty())
            .setTicketMode(ticket.mode)
            .setTicketSource(ticket.source)
            .setRetailTicketEnabled(retailTicketEnabled)
            .id("header")
            .addTo(this)
        // groupBy keeps groups in the order their first bet appears, and bets with a null or empty
        // group fall under the key "". For bets A (group "1"), B (no group) and C ("1") this gives
        // "1": [A, C] and then "": [B], so C moves up next to A.
        ticket.items.orEmpty().groupBy { it.group.orEmpty() }.forEach { (group, items) ->
            if (group.isNotEmpty()) {
                // Ungrouped bets get no header, so they cannot be folded by a tap. A header stays
                // even while its group is folded, which keeps it tappable to open the group again.
                row("group-$group", "${translations.getString("ticket.group")} $group", bold = true) { onToggleGroup(group) }
            }
            // Folding skips only this group's bets; later groups and rows are still added.
            if (group in closedGroups) return@forEach
            // Each bet is keyed by itemId, or by info when itemId is null, and these values must
            // differ between bets for Epoxy to tell the rows apart.
            items.forEach { item ->
                TicketAkoItemModel(translations, onRemoveItem, onOpenEvent)
                    .ticketItem(item)
                    .ticketKind(ticket.kind)
                    .betBuilderMarkets(ApiResult.idle<Any>())
                    .id("item-${item.itemId ?: item.info}")
                    .addTo(this)
            }
        }
        val currency = ticket.getCurrencyName(translations)
        TicketDepositModel(startLoading, stopLoading, selectionListener, onAmountChanged, translations, false)
            .ticket(ticket)
            .type(ticket.mode)
            .seekBarSteps(seekBarSteps)
            .balance(balance)
            .userDeposit(userDeposit)
            .enableSeekBar(seekBarEnabled)
            .id("stake")
            .addTo(this)
        winInfo("odds", translations.getString("ticket.odds"), ticket.totalOddsValue ?: 0.0, null)
        // The win row needs both a non-null totalWin and potentialWinningWithoutBonusVisible; if
        // either is missing, the row is left out.
        ticket.totalWin?.takeIf { potentialWinningWithoutBonusVisible }
            ?.let { winInfo("win", translations.getString("ticket.win"), it, currency) }
        // isPointsVisible counts only when it is exactly true, so null hides the row, and
        // isPayWithPointsEnabled is asked again on each build. A points value of 0 is still shown
        // when both hold.
        points.takeIf { isPointsVisible == true && isPayWithPointsEnabled() }
            ?.let { row("points", "${translations.getString("ticket.points")}: $it") }
        if (!ticket.combinations.isNullOrEmpty()) {
            row("betinfo", translations.getString("ticket.betinfo.title")) { onShowBetInfo() }
        }
        if (retailTicketEnabled) {
            row("prepare", translations.getString("ticket.prepare")) { onPrepare() }
        }
    }

    // The third format argument turns true from 100 000 upward: 99 999.99 passes false and 100
    // 000.0 passes true.
    private fun winInfo(id: String, label: String, value: Double, currency: String?) {
        TicketWinInfoHolderModel()
            .setWinInfoLabel(label)
            .setWinInfoValue(FrenchNumberFormatter.instance.formatNumber(value, true, value >= 100_000))
            .setCurrency(currency)
            .id(id)
            .addTo(this)
    }

    private fun row(id: String, text: CharSequence, bold: Boolean = false, onClick: (() -> Unit)? = null) {
        TextRowModel(text, bold, onClick).id(id).addTo(this)
    }

    /** One line of text; tappable when it has a click. Equal rows are not redrawn. */
    private class TextRowModel(
        private val text: CharSequence,
        private val bold: Boolean,
        private val onClick: (() -> Unit)?,
    ) : EpoxyModel<TextView>() {
        override fun getDefaultLayout(): Int = R.layout.ticket_text_row

        override fun bind(view: TextView) {
            view.text = text
            // A null typeface with a style keeps the view's default family. Both styles are set
            // explicitly because a recycled view may still carry the other one.
            view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
            // When there is no click, this clears any listener left on the recycled view by an
            // earlier row.
            view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
            // setOnClickListener(null) does not reset clickability, so this line is what makes a
            // formerly tappable recycled view untappable again.
            view.isClickable = onClick != null
        }

        /**
         * Epoxy rebinds a row only when it differs from the previous one. The comparison covers
         * super's fields (such as the id), the text and the bold flag; the click handler takes no
         * part in it.
         */
        override fun equals(other: Any?): Boolean =
            other is TextRowModel && super.equals(other) && text == other.text && bold == other.bold

        override fun hashCode(): Int = 31 * (31 * super.hashCode() + text.hashCode()) + bold.hashCode()
    }
}
