/*
 * Forwards the early cashout result, imported under the EarlyCashOutBottomSheetState alias, to the
 * view model's onEarlyCashOutResult unchanged.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import melnotro.earlycashout.EarlyCashOutResult as EarlyCashOutBottomSheetState
import kotlin.jvm.functions.Function1
class BHDetailViewModelShowEarlyCashoutDialog2(
    private val viewModel: BHDetailViewModel,
) : Function1<EarlyCashOutBottomSheetState, Unit> {
    override fun invoke(state: EarlyCashOutBottomSheetState) {
        viewModel.onEarlyCashOutResult(state)
    }
}
