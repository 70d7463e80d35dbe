/*
 * Sells a ticket through the ticket service and reports the outcome through exactly one of the
 * onSuccess or onFailure callbacks. sellAndObserve passes the sell response to checkResult, which
 * sorts its phase into success, failure or still pending. When the result is pending,
 * checkStatusAfterDelay waits, calls resolve and feeds the new result back into checkResult. This
 * loop repeats for as long as the operation stays RUNNING in a pending phase.
 */
package cz.pelvalin.fortuna.model

import cz.pelvalin.fortuna.services.rest.service.TicketService
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.OperationState
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketOperationPhase
import fortuna.core.ticket.data.TicketOperationResult
import melnotro.jalvedor4.TicketSeller
import kotlinx.coroutines.delay

class SellTicketUseCaseImpl(
    private val ticketService: TicketService
) : TicketSeller {
    companion object {
        /**
         * Pause in milliseconds before each resolve poll, so a pending ticket is rechecked about
         * every two seconds.
         */
        private const val WAIT_TO_RESOLVE: Long = 2000
    }

    private suspend fun checkResult(
        result: TicketOperationResult, ticketId: String, transactionId: String, ticketKind: TicketKind, sellingPrice: Double,
        changesHandlingType: ChangesHandlingType,
        onSuccess: () -> Unit, onFailure: () -> Unit
    ) = when (result.phase) {
        TicketOperationPhase.DELAYING, TicketOperationPhase.AUTHORIZATION,
        TicketOperationPhase.UNRESOLVED, TicketOperationPhase.PERMITTED, TicketOperationPhase.CONFIRMED, TicketOperationPhase.DELAYED -> {
            // Pending phases keep polling only while the operation is RUNNING; in any other state
            // they count as failure.
            if (result.operation == OperationState.RUNNING) {
                checkStatusAfterDelay(
                    ticketId,
                    transactionId,
                    ticketKind,
                    sellingPrice,
                    changesHandlingType,
                    onSuccess,
                    onFailure
                )
            } else {
                onFailure()
            }
        }

        // These phases are final failures and end the loop without another poll.
        TicketOperationPhase.CANCELED, TicketOperationPhase.EXPIRED, TicketOperationPhase.INVALID,
        TicketOperationPhase.UNREFRESHED, TicketOperationPhase.TIMED_OUT, TicketOperationPhase.REJECTED -> {
            onFailure()
        }

        // Only these two phases lead to onSuccess.
        TicketOperationPhase.SAVED, TicketOperationPhase.ACCEPTED -> {
            onSuccess()
        }

        // VALID follows the same rule as the pending group: poll again while RUNNING, otherwise
        // fail.
        TicketOperationPhase.VALID -> {
            if (result.operation == OperationState.RUNNING) {
                checkStatusAfterDelay(
                    ticketId,
                    transactionId,
                    ticketKind,
                    sellingPrice,
                    changesHandlingType,
                    onSuccess,
                    onFailure
                )
            } else {
                onFailure()
            }
        }

        else -> {
            // Any phase not listed above fails and is never polled again.
            onFailure()
        }
    }

    private suspend fun checkStatusAfterDelay(
        ticketId: String, transactionId: String, ticketKind: TicketKind, sellingPrice: Double,
        changesHandlingType: ChangesHandlingType,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        delay(WAIT_TO_RESOLVE)

        // Only kind, ticket id and transaction id go to resolve; price and changes handling are
        // only carried along for the next checkResult call.
        ticketService.resolve(ticketKind, ticketId, transactionId)
            .body()?.let {
                checkResult(it, ticketId, transactionId, ticketKind, sellingPrice, changesHandlingType, onSuccess, onFailure)
            } ?: onFailure()
    }

    override suspend fun sellAndObserve(
        ticketId: String, transactionId: String,
        ticketKind: TicketKind,
        sellingPrice: Double,
        changesHandlingType: ChangesHandlingType,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A missing response body calls onFailure directly.
        ticketService.sellTicket(ticketKind, ticketId, transactionId, sellingPrice, changesHandlingType).body()?.let {
            checkResult(it, ticketId, transactionId, ticketKind, sellingPrice, changesHandlingType, onSuccess, onFailure)
        } ?: onFailure()
    }
}
