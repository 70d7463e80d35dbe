package fortuna.feature.jalvedor.presentation

import melnotro.settings.TextFieldData

class JalvedorViewModelDataAmountChanged(
    private val viewModel: JalvedorViewModel,
) : (TextFieldData) -> Unit {
    /**
     * Passes the whole text field data, not only its value, through.
     */
    override fun invoke(p1: TextFieldData) {
        viewModel.onAmountChanged(p1)
    }
}
