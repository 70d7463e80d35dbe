/*
 * A no-argument callback that runs the view model's combinations hide/show handler.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataCombinationsHideShow(
    private val viewModel: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCombinationsHideShowClicked()
    }
}
