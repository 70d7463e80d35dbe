/*
 * Forwards each payment kind to onPaymentTypeChanged; PaymentKindHandler supplies it after a
 * successful result.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

internal class PaymentKindNotifier(
    private val onPaymentTypeChanged: (PaymentKind) -> Unit
) : (PaymentKind) -> Unit {
    override fun invoke(paymentKind: PaymentKind) {
        onPaymentTypeChanged(paymentKind)
    }
}
