/*
 * Resets the live detail view model when invoked as a no-argument callback.
 */
package fortuna.feature.live.ui

import melnotro.viewmodel.LiveDetailViewModel

internal class LiveTopBarReset(
    private val viewModel: LiveDetailViewModel,
) : () -> Unit {
    public override fun invoke() {
        viewModel.reset()
    }
}
