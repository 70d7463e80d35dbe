/*
 * Wraps refreshBHDetailData as a no-argument callback, so each call asks the view model to
 * refresh.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import kotlin.jvm.functions.Function0
class BHDetailViewModelState11(
    private val viewModel: BHDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.refreshBHDetailData()
    }
}
