/*
 * Reacts to the outcome of a leg copy on the view model's coroutine scope. After a pause, success
 * shows a message and then opens jalvedor, while failure shows an error.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay

internal class BHDetailViewModelOnCopyLegResult(
    private val viewModel: BHDetailViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(importFailed: Boolean) {
        viewModel.viewModelScope.launch {
            // The pause is 700 ms. It runs in viewModelScope, so clearing the view model during
            // the wait cancels either message.
            delay(700L)
            if (!importFailed) {
                viewModel.showSuccessMessage(StringKey.JALVEDOR_DETAIL_COPY_LEG_SUCCESS)
                viewModel.openJalvedor()
            } else {
                viewModel.showErrorMessage(StringKey.JALVEDOR_DETAIL_COPY_LEG_ERROR)
            }
        }
    }
}
