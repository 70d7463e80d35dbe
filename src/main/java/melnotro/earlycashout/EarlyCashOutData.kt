package melnotro.earlycashout

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy

/**
 * What the early cash-out sheet shows for one ticket, and what a cash-out sends: the ticket, the
 * offered selling price and the chosen odds-change strategy. isUnplayable shows the loader instead
 * of the offer; actionsEnabled is off while a request runs.
 */
data class EarlyCashOutData(
    val ticketId: String,
    val eventName: String,
    val title: String,
    val descriptionBaseMessage: String,
    val priceWithCurrency: String?,
    val sellingPrice: Double?,
    val strategy: EarlyCashOutStrategy = EarlyCashOutStrategy.NONE,
    val isUnplayable: Boolean = false,
    val actionsEnabled: Boolean = true,
    val cancelButtonText: String,
    val confirmButtonText: String,
    val noneStrategyDescription: String,
    val ignoreStrategyDescription: String,
    val acceptUpwardStrategyDescription: String,
    val closeContentDescription: String,
) {
    companion object {
        /** The offer stays on screen while the sale runs; the buttons are off. */
        fun sellLoading(data: EarlyCashOutData): EarlyCashOutData = data.copy(actionsEnabled = false)

        /** The loader replaces the offer while a fresh one is fetched; the buttons are off. */
        fun refreshLoading(data: EarlyCashOutData): EarlyCashOutData =
            data.copy(isUnplayable = true, actionsEnabled = false)
    }
}
