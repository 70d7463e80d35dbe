/*
 * Wraps the view model's share action as a no-argument callback that just calls share.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import kotlin.jvm.functions.Function0
class BHDetailViewModelCreateActionButtonsButtonsList3(
    private val viewModel: BHDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.share()
    }
}
