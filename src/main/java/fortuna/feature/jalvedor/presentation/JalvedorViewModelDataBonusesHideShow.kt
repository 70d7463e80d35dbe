/*
 * Passes the hide/show flag for the bonuses section straight to the view model.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorViewModelDataBonusesHideShow(
    private val viewModel: JalvedorViewModel,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.onBonusesHideShowClicked(p1)
    }
}
