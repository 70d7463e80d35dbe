package melnotro.earlycashout

/** What the user asks of the early cash-out sheet: a fresh offer, or the sale with the data shown. */
sealed interface EarlyCashOutAction {
    data object Refresh : EarlyCashOutAction

    data class CashOut(val data: EarlyCashOutData) : EarlyCashOutAction
}
