package melnotro.earlycashout

/**
 * The early cash-out view model's state: an offer on screen, no offer (status is the backend's
 * selling status, -1 when unknown or failed), or a sale the backend accepted.
 */
sealed interface EarlyCashOutState {
    data class Loaded(val data: EarlyCashOutData) : EarlyCashOutState {
        fun withData(data: EarlyCashOutData): Loaded = copy(data = data)
    }

    data class Unavailable(val status: Int) : EarlyCashOutState

    data class Accepted(val as3ticketId: String) : EarlyCashOutState
}
