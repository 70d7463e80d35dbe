/*
 * Passes the string from a quick bet click straight to the view model.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataQuickBetClicked(
    private val viewModel: JalvedorViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onQuickBetClicked(p1)
    }
}
