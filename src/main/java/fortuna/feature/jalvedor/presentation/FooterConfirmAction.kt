package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import kotlinx.coroutines.flow.update

internal class FooterConfirmAction(
    private val model: JalvedorViewModel,
    private val branchModeSelected: Boolean,
    private val jalvedor: JalvedorData,
    private val stake: Double,
    private val isOtp: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The retail flag comes from the jalvedor's channel and is set before branching, so both
        // branch mode and bet placement see it.
        model.isRetailChannel.update { jalvedor.channel == TerminalChannel.RETAIL }
        if (branchModeSelected) {
            model.showBranchMode(jalvedor)
        } else {
            model.placeBet(jalvedor, stake, isOtp)
        }
    }
}
