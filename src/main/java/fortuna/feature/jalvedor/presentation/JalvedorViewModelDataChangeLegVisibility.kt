/*
 * A no-argument callback that triggers the view model's leg visibility change.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataChangeLegVisibility(
    private val viewModel: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onChangeLegVisibility()
    }
}
