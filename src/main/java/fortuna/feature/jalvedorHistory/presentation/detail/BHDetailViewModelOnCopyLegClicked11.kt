package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.localisation.domain.StringKey
import melnotro.feedback.JalvedorLoadState
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay

internal class BHDetailViewModelOnCopyLegClicked11(
    private val viewModel: BHDetailViewModel,
) : Function1<JalvedorRepository.Result2, Unit> {
    override fun invoke(result: JalvedorRepository.Result2) {
        viewModel.viewModelScope.launch {
            // Waits 700 ms before posting the message. The coroutine runs in viewModelScope, so
            // clearing the view model cancels it and no message appears.
            delay(700L)
            // Any result other than Success is shown as the error message.
            if (result == JalvedorRepository.Result2.Success) {
                viewModel.loadJalvedorResult().value = JalvedorLoadState.Message(
                    viewModel.stringProvider.getString(StringKey.JALVEDOR_DETAIL_COPY_LEG_SUCCESS),
                    isError = false,
                )
            } else {
                viewModel.loadJalvedorResult().value = JalvedorLoadState.Message(
                    viewModel.stringProvider.getString(StringKey.JALVEDOR_DETAIL_COPY_LEG_ERROR),
                    isError = true,
                )
            }
        }
    }
}
