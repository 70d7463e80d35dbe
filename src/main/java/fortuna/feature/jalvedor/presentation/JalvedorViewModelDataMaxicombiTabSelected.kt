/*
 * Forwards each selected combinations tab to the view model's maxicombi tab handler.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataMaxicombiTabSelected(
    private val viewModel: JalvedorViewModel,
) : (CombinationsTab) -> Unit {
    override fun invoke(p1: CombinationsTab) {
        viewModel.onMaxicombiTabSelected(p1)
    }
}
