/*
 * Reports the payment kind captured at construction as currentPaymentType to the change handler
 * whenever the object is invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

internal class PaymentKindChangedClick(
    private val onPaymentTypeChanged: (PaymentKind) -> Unit,
    private val currentPaymentType: PaymentKind,
) : () -> Unit {
    override fun invoke() {
        onPaymentTypeChanged(currentPaymentType)
    }
}
