/*
 * Turns a ticket's detail into the data the early cash-out sheet shows. It pairs localised titles,
 * buttons and strategy descriptions with the selling price and its formatted form.
 */
package melnotro.earlycashout

import app.dispatch.Localiser
import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.currency.CurrencyFormatter

/**
 * Builds the early cash-out sheet's data from a ticket's detail. A ticket without a selling price
 * has no offer: map throws NullPointerException, which the view model turns into Unavailable.
 */
class EarlyCashOutBottomSheetStateMapper(
    private val localiser: Localiser,
    private val currencyFormatter: CurrencyFormatter,
) {
    /**
     * Each call translates all eight texts afresh, so the sheet picks up the localiser's current
     * strings every time it is mapped.
     */
    fun map(detail: JalvedorDetail): EarlyCashOutData {
        val price = detail.earlyCashOutSellingPrice!!
        // eventName falls back to an empty string when the detail has no number, while ticketId is
        // the detail's id as it stands.
        return EarlyCashOutData(
            ticketId = detail.id,
            eventName = detail.number.orEmpty(),
            title = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_TITLE),
            descriptionBaseMessage = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_MESSAGE),
            priceWithCurrency = detail.currency?.let {
                // Without a currency no formatted price is produced and priceWithCurrency stays
                // null, while sellingPrice below still carries the raw amount. With a currency,
                // the amount is formatted with two fraction digits.
                currencyFormatter.formatCurrencyAmount(price, it, FractionDigits.TWO, false)
            },
            sellingPrice = price,
            cancelButtonText = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_REFRESH),
            confirmButtonText = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT),
            noneStrategyDescription = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_NONE),
            ignoreStrategyDescription = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_IGNORE),
            acceptUpwardStrategyDescription = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_UPWARD),
            closeContentDescription = localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_CLOSE),
        )
    }
}
