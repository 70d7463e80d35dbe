package melnotro.earlycashout

/**
 * What the early cash-out sheet draws: the offer, or nothing while its end is handed to the parent
 * (a sale accepted for the ticket, or a failure / no offer with the backend's status).
 */
sealed interface EarlyCashOutContentState {
    data class EarlyCashOutDataContentState(val data: EarlyCashOutData) : EarlyCashOutContentState

    data class CashOutPending(val ticketId: String) : EarlyCashOutContentState

    data class CashOutFailed(val status: Int) : EarlyCashOutContentState
}
