/*
 * Forwards the potential-winnings breakdown toggle, the new Boolean value and its origin, to the
 * view model's onTicketBreakdownToggled without changing either argument.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin
import kotlin.jvm.functions.Function2
class BHDetailViewModelCreatePotentialWinnings1(
    private val viewModel: BHDetailViewModel,
) : Function2<Boolean, BHDetailTicketBreakdownOrigin, Unit> {
    override fun invoke(
        value: Boolean,
        origin: BHDetailTicketBreakdownOrigin,
    ) {
        viewModel.onTicketBreakdownToggled(value, origin)
    }
}
