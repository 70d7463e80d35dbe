package fortuna.feature.jalvedor.presentation

/**
 * Zero-argument callback whose only effect is a jalvedor reload on the view model.
 */
internal class PrepareReloadAction(
    private val viewModel: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.reloadJalvedor()
    }
}
