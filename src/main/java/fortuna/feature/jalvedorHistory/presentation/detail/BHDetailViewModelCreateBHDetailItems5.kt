/*
 * Passes a breakdown toggle's Boolean value and origin straight through to
 * onTicketBreakdownToggled. The breakdown state itself is held in the view model, not in this
 * adapter.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin
import kotlin.jvm.functions.Function2
class BHDetailViewModelCreateBHDetailItems5(
    private val viewModel: BHDetailViewModel,
) : Function2<Boolean, BHDetailTicketBreakdownOrigin, Unit> {
    override fun invoke(
        value: Boolean,
        origin: BHDetailTicketBreakdownOrigin,
    ) {
        viewModel.onTicketBreakdownToggled(value, origin)
    }
}
