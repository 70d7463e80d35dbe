package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import melnotro.auth.UserState

class JalvedorViewModelDataPaymentKind(
    private val viewModel: JalvedorViewModel,
    private val jalvedor: JalvedorData?,
    private val userState: UserState?,
) : () -> Unit {
    override fun invoke() {
        // Uses the jalvedor and user state given at construction and routes the picked kind back to
        // the view model.
        viewModel.openPaymentKinds(jalvedor, userState) {
            viewModel.handlePaymentKind(it)
        }
    }
}
