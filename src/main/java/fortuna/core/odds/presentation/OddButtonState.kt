package fortuna.core.odds.presentation

import odds.ui.state.OddBetParams

/** One cell of an odd matrix: an odd button, or an empty cell that keeps the columns aligned. */
sealed interface OddButtonState {
    /**
     * An odd: its [name] and formatted [odd] (empty when not payable), the [previousOdd] and its [change], whether it
     * is on the ticket, taps are off, which lock it shows, and the [betParams] a tap hands on.
     */
    data class Button(
        val id: String,
        val name: String,
        val odd: String? = null,
        val previousOdd: String? = null,
        val change: OddChange? = null,
        val isSelected: Boolean = false,
        val isDisabled: Boolean = false,
        val showRedLock: Boolean = false,
        val showBlackLock: Boolean = false,
        val previousValueVisible: Boolean = false,
        val showPreviousValue: Boolean = false,
        val betParams: OddBetParams = OddBetParams(),
        val updateTimestamp: Long? = null,
        val isTop: Boolean = false,
        val isCompact: Boolean = false,
    ) : OddButtonState

    /** No odd in this cell. */
    data object Empty : OddButtonState
}
