/*
 * Wraps viewModel.onShowBranches as a zero-argument callback.
 */
package fortuna.feature.jalvedor.presentation

internal class ShowBranchesReference(
    private val viewModel: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowBranches()
    }
}
