/*
 * Refreshes the live detail view model and then runs the extra onRefresh callback, always in that
 * order.
 */
package fortuna.feature.live.ui

import melnotro.viewmodel.LiveDetailViewModel

internal class LiveDetailRefresh(
    private val viewModel: LiveDetailViewModel,
    private val onRefresh: () -> Unit,
) : () -> Unit {
    public override fun invoke() {
        viewModel.refresh()
        onRefresh()
    }
}
