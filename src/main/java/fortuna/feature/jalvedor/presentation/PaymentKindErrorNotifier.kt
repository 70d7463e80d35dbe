/*
 * Passes each payment kind unchanged to onPaymentTypeChanged; PaymentKindHandler gives it to
 * applyPaymentKinds on failure.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

internal class PaymentKindErrorNotifier(
    private val onPaymentTypeChanged: (PaymentKind) -> Unit
) : (PaymentKind) -> Unit {
    override fun invoke(paymentKind: PaymentKind) {
        onPaymentTypeChanged(paymentKind)
    }
}
