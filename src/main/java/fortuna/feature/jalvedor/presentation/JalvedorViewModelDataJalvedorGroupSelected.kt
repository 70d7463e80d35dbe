/*
 * Passes an integer and a list of possibly null message detail keys to the view model's group
 * selection.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataJalvedorGroupSelected(
    private val viewModel: JalvedorViewModel,
) : (Int, List<MessageDetailKey?>) -> Unit {
    override fun invoke(p1: Int, p2: List<MessageDetailKey?>) {
        viewModel.onJalvedorGroupSelected(p1, p2)
    }
}
