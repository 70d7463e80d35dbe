/*
 * Turns taps on odd buttons into bet-slip commands. A debounced single tap reads the Odd or
 * LiveOdd stored in the button's tag and asks the Listener whether that tip is already selected.
 * It then flips the button's selected state and sends either a remove or an add command. A long
 * press opens a quick-bet fragment instead. Both paths stop early when the tag has no tip id, and
 * every log line carries the match info serialized once at construction.
 */
package cz.pelvalin.fortuna.model

import android.view.HapticFeedbackConstants
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cz.pelvalin.fortuna.fragments.ticket.QuickBetFragment
import cz.pelvalin.fortuna.utils.analytics.Analytics

import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.OddsCommand
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.odds.data.ticketKind
import fortuna.core.odds.data.tipId
import fortuna.core.ticket.data.TicketKind

import melnotro.click.DebouncedViewClickListener
import melnotro.logging.Logger
import app.network.NetworkLogger
import melnotro.tracking.jalvedor.jalvedorRemoveBet
import melnotro.tracking.jalvedor.trackJalvedorSummary
import melnotro.oddsclick.OddButton

import org.koin.core.component.KoinComponent

/**
 * The handler keeps no selection state of its own; whether an odd counts as selected is always
 * taken from the Listener at click time.
 */
class OddClickHandler(
    tag: String,
    private val matchInfoMap: Map<String, Any>,
    private val locale: String?,
    private val market: SupportableMarket?,
    private val listener: Listener,
) : DebouncedViewClickListener(SINGLE_CLICK_STRIDE), View.OnLongClickListener, KoinComponent {

    /**
     * Computed once per handler from the tag and match map and appended to each log line, so later
     * changes to the map do not show up in logs.
     */
    private val oddInfo = NetworkLogger.instance.toJsonWithPrefix(tag, matchInfoMap)

    override fun onLongClick(v: View): Boolean {
        // Haptic feedback fires before the view type is checked and ignores the user's global
        // haptic setting, so even non-OddButton views vibrate.
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        val button = v as? OddButton
        if (button == null) {
            return true
        }

        when (val tag = button.tag) {
            is Odd -> {
                val tipId = tag.tipId ?: return true
                performOddLongClick(button, tag.ticketKind, tipId, tag.info, tag.value, tag.nameOdds.orEmpty())
            }

            is LiveOdd -> {
                val tipId = tag.tipId ?: return true
                // A LiveOdd's name depends on the locale; a null locale is passed as an empty
                // string.
                performOddLongClick(button, tag.ticketKind, tipId, tag.info, tag.value, tag.getName(locale.orEmpty()))
            }
        }

        // Returning true in every path consumes the long press, so the regular click listener is
        // not triggered by it.
        return true
    }

    /**
     * Unlike the long press, this path is debounced by the base class using SINGLE_CLICK_STRIDE.
     */
    override fun onSingleClick(v: View?) {
        val button = v as? OddButton ?: return

        when (val tag = button.tag) {
            is Odd -> {
                val tipId = tag.tipId ?: return
                performOddClick(button, tag.ticketKind, tipId, tag.info, tag.value, tag.nameOdds.orEmpty())
            }

            is LiveOdd -> {
                val tipId = tag.tipId ?: return
                performOddClick(button, tag.ticketKind, tipId, tag.info, tag.value, tag.getName(locale.orEmpty()))
            }
        }
    }

    private fun performOddClick(
        button: View,
        kind: TicketKind?,
        tipId: String,
        info: String,
        value: Double,
        name: String,
    ) {
        // Logged before the kind check, so clicks with a null ticket kind are recorded but change
        // nothing.
        logClick("ODDCLICK", kind, tipId, info, value, name)
        if (kind != null) {
            val selected = listener.isOddSelected(OddsCommand.IsSelected(tipId, kind, false))
            // The button shows the state after the toggle: if the listener reports true, the
            // button is deselected and a remove command is sent.
            button.isSelected = !selected
            if (selected) {
                Analytics.jalvedorRemoveBet()
                listener.onRemoveBet(OddsCommand.Remove(info, market, tipId, kind, false))
            } else {
                Analytics.trackJalvedorSummary()
                listener.onAddBet(OddsCommand.Add(value, info, matchInfoMap, market, tipId, kind, false))
            }
        }
    }

    private fun performOddLongClick(
        button: View,
        kind: TicketKind?,
        tipId: String,
        info: String,
        value: Double,
        name: String,
    ) {
        if (kind != null) {
            // Only an AppCompatActivity context can host the fragment; any other context returns
            // without logging.
            val activity = button.context as? AppCompatActivity ?: return
            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag(QUICK_BET_PREFIX)

            Analytics.logScreen(activity, "ticket_quickBet")
            logClick("QUICKBET", kind, tipId, info, value, name)

            // The lookup by QUICK_BET_PREFIX keeps a second long press from adding another
            // quick-bet fragment while one is already present.
            if (fragment == null) {
                val ft = fm.beginTransaction()
                ft.add(QuickBetFragment.FACTORY.create(kind, tipId, info, value, matchInfoMap), QUICK_BET_PREFIX)
                ft.commit()
            }
        }
    }

    private fun logClick(action: String, kind: TicketKind?, tipId: String, info: String, value: Double, name: String) {
        Logger.log("OddButton", "$action- odd: { oddId: $tipId, oddName: $name, oddValue: $value, info: $info, kind: $kind }, $oddInfo")
    }

    /**
     * Clicks listener for odds
     */
    interface Listener {

        fun isOddSelected(command: OddsCommand.IsSelected): Boolean

        fun onAddBet(command: OddsCommand.Add)

        fun onRemoveBet(command: OddsCommand.Remove)
    }

    companion object {
        /**
         * Passed to DebouncedViewClickListener as the stride for single clicks.
         */
        private const val SINGLE_CLICK_STRIDE = 500L
        const val QUICK_BET_PREFIX = "QuickBet"
    }
}
