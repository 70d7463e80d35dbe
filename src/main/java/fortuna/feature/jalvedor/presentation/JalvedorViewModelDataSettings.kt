/*
 * A no-argument callback that calls the view model's settings handler.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataSettings(
    private val viewModel: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSettings()
    }
}
