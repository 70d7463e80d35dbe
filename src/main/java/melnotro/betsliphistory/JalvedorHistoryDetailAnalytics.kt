/*
 * Declares one interface of callbacks that return nothing. showDialog and showTicketBreakdown take
 * origin types from the bet-history detail domain. The other members take plain values or no
 * arguments, and none of them gives a result back to its caller.
 */
package melnotro.betsliphistory

import fortuna.feature.jalvedorHistory.domain.BHDetailDialogOrigin
import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin

/**
 * Events of the bet-history detail: its dialogs, breakdowns, cash-out, share and claim. Analytics implements it.
 */
interface JalvedorHistoryDetailAnalytics {
    fun showError()

    fun showLoading()

    fun setActionsEnabled(enabled: Boolean)

    fun showDialog(origin: BHDetailDialogOrigin)

    fun showTicketBreakdown(isTicketKindOnline: Boolean, origin: BHDetailTicketBreakdownOrigin)

    fun onJalvedorDetailEarlyCashoutCash(ticketId: String, acceptChanges: String, success: Boolean)

    fun retry()

    fun showEmptyState()

    fun showCopiedConfirmation(origin: String, ticketId: String)

    fun goBack()

    fun setProgressVisible(visible: Boolean)
}
