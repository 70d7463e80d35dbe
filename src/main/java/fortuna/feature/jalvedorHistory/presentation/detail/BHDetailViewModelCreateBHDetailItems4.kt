/*
 * Forwards a ticket breakdown toggle, the new Boolean value plus the origin it came from,
 * unchanged to the view model's onTicketBreakdownToggled. It keeps no state of its own.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin
import kotlin.jvm.functions.Function2
class BHDetailViewModelCreateBHDetailItems4(
    private val viewModel: BHDetailViewModel,
) : Function2<Boolean, BHDetailTicketBreakdownOrigin, Unit> {
    override fun invoke(
        value: Boolean,
        origin: BHDetailTicketBreakdownOrigin,
    ) {
        viewModel.onTicketBreakdownToggled(value, origin)
    }
}
