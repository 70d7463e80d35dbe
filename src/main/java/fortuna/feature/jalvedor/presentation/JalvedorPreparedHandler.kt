package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData

internal class JalvedorPreparedHandler(
    private val viewModel: JalvedorViewModel,
    private val data: JalvedorTemplateData
) : (String, String) -> Unit {
    override fun invoke(
        jalvedorId: String,
        preparedJalvedor: String
    ) {
        // The token comes from the captured template, empty when absent. The reload runs only
        // after the prepared jalvedor is applied.
        viewModel.applyPreparedJalvedor(
            jalvedorId = jalvedorId,
            jalvedorToken = data.jalvedorToken.orEmpty(),
            quickStakeAmountState = viewModel.quickStakeAmountState
        )
        viewModel.reloadJalvedor()
    }
}
