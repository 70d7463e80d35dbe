/*
 * Reports the payment kind captured at construction to the selection handler whenever the object
 * is invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

internal class PaymentKindSelectedClick(
    private val onPaymentTypeSelected: (PaymentKind) -> Unit,
    private val paymentKind: PaymentKind,
) : () -> Unit {
    override fun invoke() {
        onPaymentTypeSelected(paymentKind)
    }
}
