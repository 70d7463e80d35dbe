/*
 * Adapts the early cash-out view model to the shared bottom sheet. It collects the view model's
 * state, maps it to the sheet's content state and forwards user actions to onAction. It also turns
 * the sheet's final content into an EarlyCashOutResult for the caller.
 */
package fortuna.feature.jalvedorHistory.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.jalvedor.ui.EarlyCashOutBottomSheetContent
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewEarlyCashOutViewModel
import melnotro.earlycashout.EarlyCashOutContentState
import melnotro.earlycashout.EarlyCashOutResult
import melnotro.earlycashout.EarlyCashOutState

/**
 * The early cash-out sheet of a history ticket, driven by its view model. onClick closes the sheet;
 * onDialogDismissed gets how the cash-out ended (accepted, or failed / no offer).
 */
@Composable
fun BHOverviewEarlyCashOutBottomSheetContent(
    viewModel: BHOverviewEarlyCashOutViewModel,
    onClick: () -> Unit,
    onDialogDismissed: (EarlyCashOutResult) -> Unit,
) {
    // Collected only while the lifecycle is at least started; each new state recomposes the sheet.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Loaded shows the offer, Accepted a pending cash-out with its ticket id, and Unavailable a
    // failure with its status. On close, only a pending cash-out counts as Success with that
    // ticket id; any other content counts as Failure.
    EarlyCashOutBottomSheetContent(
        state = when (val current = state) {
            is EarlyCashOutState.Loaded -> EarlyCashOutContentState.EarlyCashOutDataContentState(current.data)
            is EarlyCashOutState.Accepted -> EarlyCashOutContentState.CashOutPending(current.as3ticketId)
            is EarlyCashOutState.Unavailable -> EarlyCashOutContentState.CashOutFailed(current.status)
        },
        onActionRequested = viewModel::onAction,
        closeBottomSheet = onClick,
        onCashOutResult = { result ->
            onDialogDismissed(
                when (result) {
                    is EarlyCashOutContentState.CashOutPending -> EarlyCashOutResult.Success(result.ticketId)
                    else -> EarlyCashOutResult.Failure
                },
            )
        },
    )
}
