/*
 * Applies payment kinds to the view model once a balance request finishes. On success it passes
 * the result as balances, and on failure it passes no balances. Each case gets its own notifier
 * forwarding to onPaymentTypeChanged. Any other result does nothing.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.ticket.data.PaymentKind
import melnotro.auth.UserState
import melnotro.jalvedor.model.PaymentTypeMapper

internal class PaymentKindHandler(
    private val jalvedorData: JalvedorData?,
    private val viewModel: JalvedorViewModel,
    private val user: UserState,
    private val onPaymentTypeChanged: (PaymentKind) -> Unit
) {
    suspend operator fun invoke(result: ExecutionResult<*>) {
        // This is computed before the branch, so it runs for every result. A missing jalvedorData
        // or payment type is mapped from an empty string.
        val requestedPaymentKind = PaymentTypeMapper.toPaymentKind(jalvedorData?.paymentType.orEmpty())
        when {
            // Success data must be BalancesData, because the unchecked cast throws otherwise.
            result is ExecutionResult.Success<*> -> viewModel.applyPaymentKinds(
                data = jalvedorData,
                balances = result.data as BalancesData,
                user = user,
                requestedPaymentKind = requestedPaymentKind,
                onPaymentKindEvent = PaymentKindNotifier(onPaymentTypeChanged = onPaymentTypeChanged)
            )

            result is ExecutionResult.Failure -> viewModel.applyPaymentKinds(
                data =
                jalvedorData,
                balances = null,
                user = user,
                requestedPaymentKind = requestedPaymentKind,
                onPaymentKindEvent = PaymentKindErrorNotifier(onPaymentTypeChanged = onPaymentTypeChanged)
            )
        }
    }
}
