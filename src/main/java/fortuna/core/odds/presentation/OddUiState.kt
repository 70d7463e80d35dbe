package fortuna.core.odds.presentation

import odds.ui.state.OddBetParams

/** Odd button states under the names the prematch competition screen builds them with. */
object OddUiState {
    /** One button that shows a text instead of an odd; a suspended one shows the lock. */
    fun OddButtonState(
        id: String,
        text: String,
        isSuspended: Boolean,
        isDisabled: Boolean,
        oddBetParams: OddBetParams,
    ): OddButtonState =
        OddButtonState.Button(id = id, name = text, isDisabled = isDisabled, showBlackLock = isSuspended, betParams = oddBetParams)
}
