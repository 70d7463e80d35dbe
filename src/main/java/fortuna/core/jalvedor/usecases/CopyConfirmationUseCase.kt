/*
 * Puts ticket recreation behind a confirmation sheet: when combined-kind ticket items already
 * exist, it publishes a sheet into the caller's state flow and leaves recreateTicket to the accept
 * button; otherwise it recreates at once.
 */
package fortuna.core.jalvedor.usecases

import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import melnotro.ticketcheck.TicketItemsChecker
import melnotro.bottomsheet.ConfirmationBottomSheetState
import app.content.UserIdAccessor
import app.dispatch.Localiser
import melnotro.jalvedor.JalvedorAnalytics
import kotlinx.coroutines.flow.MutableStateFlow

class CopyConfirmationUseCase(
    private val jalvedorExists: TicketItemsChecker,
    private val userIdUseCase: UserIdAccessor,
    private val string: Localiser,
    private val jalvedorAnalyticsController: JalvedorAnalytics,
) {
    operator fun invoke(bottomSheetState: MutableStateFlow<ConfirmationBottomSheetState?>, recreateTicket: () -> Unit) {
        // Only the combined kind is checked, so items of other kinds never bring up the sheet.
        if (jalvedorExists.hasTicketItems(TicketKind.COMBINED)) {
            // Only the secondary and close callbacks clear the sheet state; the primary one
            // recreates the ticket.
            // The sheet state is a Java class, so its arguments go by position.
            bottomSheetState.value = ConfirmationBottomSheetState(
                string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_TITLE),
                string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_DESCRIPTION),
                string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_BUTTON_ACCEPT),
                {
                    // Logged with the current user id before the ticket is recreated.
                    jalvedorAnalyticsController.setBetCountExecute(userIdUseCase.getUserId())
                    recreateTicket()
                },
                string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_BUTTON_REJECT),
                { dontShowAgain: Any? ->
                    if (dontShowAgain == true) jalvedorAnalyticsController.setBetCount(userIdUseCase.getUserId())
                    // The sheet is hidden whatever flag arrives; only a flag of exactly true also
                    // logs the bet-count event.
                    bottomSheetState.value = null
                },
                { bottomSheetState.value = null },
            )
        } else {
            // No confirmation is needed, so the ticket is recreated at once and the sheet state is
            // left untouched.
            recreateTicket()
        }
    }
}
