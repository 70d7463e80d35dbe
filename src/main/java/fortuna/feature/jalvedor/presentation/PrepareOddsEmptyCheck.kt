package fortuna.feature.jalvedor.presentation

/**
 * Checks whether no bonus detail state is currently set.
 */
internal class PrepareOddsEmptyCheck(
    private val viewModel: JalvedorViewModel
) : () -> Boolean {
    /**
     * Returns true only while bonusStateFlow holds null; any non-null state gives false.
     */
    override fun invoke(): Boolean =
        viewModel.bonusStateFlow.value == null
}
