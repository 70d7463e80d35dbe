package fortuna.core.jalvedor.usecases

import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import melnotro.ticketcheck.TicketItemsChecker
import melnotro.bottomsheet.ConfirmationBottomSheetState
import app.content.UserIdAccessor
import app.dispatch.Localiser
import app.urlresult.JalvedorActions
import kotlinx.coroutines.flow.MutableStateFlow

class CopyConfirmationUseCase(
    private val jalvedorExists: TicketItemsChecker,
    private val userIdUseCase: UserIdAccessor,
    private val string: Localiser,
    private val jalvedorAnalyticsController: JalvedorActions,
) {
    /**
     * The sheet is shown by setting bottomSheetState; its own callbacks set it back to null.
     */
    operator fun invoke(bottomSheetState: MutableStateFlow<ConfirmationBottomSheetState?>, recreateTicket: () -> Unit) {
        // With combined ticket items present, the user must confirm before the ticket is
        // recreated; otherwise it is recreated at once.
        if (jalvedorExists.hasTicketItems(TicketKind.COMBINED)) {
            // Only the secondary and close callbacks clear the sheet state; the primary one
            // recreates the ticket.
            bottomSheetState.value = ConfirmationBottomSheetState(
                title = string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_TITLE),
                body = string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_DESCRIPTION),
                primaryButtonText = string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_BUTTON_ACCEPT),
                onPrimaryButton = {
                    jalvedorAnalyticsController.showBetCount(userIdUseCase.getUserId())
                    recreateTicket()
                },
                secondaryButtonText = string.translate(StringKey.BETSLIPCONTAINER_MODAL_COPYTICKET_BUTTON_REJECT),
                onSecondaryButton = {
                    if (it) jalvedorAnalyticsController.setBetCount(userIdUseCase.getUserId())
                    bottomSheetState.value = null
                },
                onCloseCallback = { bottomSheetState.value = null },
            )
        } else {
            recreateTicket()
        }
    }
}
