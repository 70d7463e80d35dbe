package melnotro.bhdetailevent

import melnotro.earlycashout.SnackbarStateMapper

/** One-off messages of the bet-history detail: a plain message, or the end of an early cash-out. */
sealed class BHDetailEvent {
    data class Message(val message: String, val isError: Boolean) : BHDetailEvent()

    data class EarlyCashout(val state: SnackbarStateMapper.State) : BHDetailEvent()
}
