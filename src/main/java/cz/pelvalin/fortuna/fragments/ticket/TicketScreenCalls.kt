package cz.pelvalin.fortuna.fragments.ticket

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode

// The ticket screen's calls on the analytics, the router and its container, under the names and
// parameter names it uses; each maps onto the member that does the work.

/** A ticket event with the ticket's mode and kind and what changed. */
internal fun Analytics.logTicketEvent(
    eventName: String,
    mode: TicketMode? = null,
    kind: TicketKind? = null,
    enabled: Boolean? = null,
    amount: Double? = null,
    group: String? = null,
    systemCombination: Int? = null,
    changesHandling: ChangesHandlingType? = null,
) = logTicketEvent(eventName, mode, kind, group, amount, enabled, changesHandling, systemCombination)

internal fun Analytics.trackJalvedorSummary(
    type: String,
    mode: String?,
    price: Double?,
    ids: List<String>,
    categories: List<String>,
    odds: List<String>,
) = trackJalvedorSummary(type, mode, price, ids, categories, odds)

/** Outcome of a one-time payment made for the ticket. */
internal fun Analytics.logDepositResult(finished: Boolean, amount: String?, transactionId: String?) =
    logEvent("otp_deposit_result", bundleOf("finished" to finished, "amount" to amount, "transaction_id" to transactionId))

internal fun Analytics.logAmountChanged() = logEvent("ticket_amount_changed")

internal fun Analytics.onJalvedorRemoveJalvedor() = logEvent("jalvedor_remove_jalvedor")

/**
 * The deposit (cashier) page: the web view of url key "1", the key a page's native-navigation=deposit opens too;
 * the web view hooks the cashier SDK into it and asks for the sign-in when nobody is signed in.
 */
@Suppress("UNUSED_PARAMETER")
internal fun Navigation.openDeposit(context: Context, amount: String?, options: Bundle?): Boolean =
    openWebView(context, WebViewFragment.buildUrlKeyArgs("1").apply { options?.let { putAll(it) } })

/**
 * Opens the web view [target] (the cashier) as its own screen, started for a result: the page sets the result and
 * closes that screen when the payment is done; the result comes back to [fragment] under [requestCode].
 */
internal fun Navigation.openForResult(fragment: Fragment, target: Fragment, requestCode: Int) {
    startWebViewForResult(fragment, target.requireArguments(), requestCode)
}

internal fun Navigation.openBettingHistory(context: Context): Boolean = startUri(context, ticketHistoryUri)

internal fun Navigation.homeDestination(): Uri = buildUri("home")

internal fun Navigation.open(context: Context, uri: Uri, options: Bundle?): Boolean = startUri(context, uri, options)

/** The bet slip container keeps no ticket of its own: once its ticket is closed it leaves the back stack. */
internal fun TicketsFragment.onTicketClosed() {
    if (isAdded) parentFragmentManager.popBackStack()
}

internal fun TicketsFragment.resetTickets() = onTicketClosed()
