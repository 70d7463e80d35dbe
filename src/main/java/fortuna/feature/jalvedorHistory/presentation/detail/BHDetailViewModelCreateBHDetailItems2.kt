/*
 * Binds one detail record into a no-argument callback that asks the view model to show the early
 * cashout dialog for it.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.core.jalvedorHistory.data.BHDetailDto
import kotlin.jvm.functions.Function0
class BHDetailViewModelCreateBHDetailItems2(
    private val viewModel: BHDetailViewModel,
    private val detailData: BHDetailDto,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showEarlyCashoutDialog(detailData)
    }
}
