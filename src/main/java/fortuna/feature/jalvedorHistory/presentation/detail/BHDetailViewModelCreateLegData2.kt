/*
 * Forwards a tap on a leg to the view model's onLegClicked, passing that leg through unchanged.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import melnotro.jalvedor4.BHDetailLeg
import kotlin.jvm.functions.Function1
class BHDetailViewModelCreateLegData2(
    private val viewModel: BHDetailViewModel,
) : Function1<BHDetailLeg, Unit> {
    override fun invoke(leg: BHDetailLeg) {
        viewModel.onLegClicked(leg)
    }
}
