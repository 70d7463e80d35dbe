/*
 * Resets the payment kind selection first, so onSettingsChanged always runs after the reset.
 */
package fortuna.feature.jalvedor.presentation

/**
 * Action to reset settings-related state.
 */
internal class SettingsResetAction(
    private val viewModel: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.paymentKindSelection.reset()
        viewModel.onSettingsChanged()
    }
}
