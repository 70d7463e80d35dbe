/*
 * Shows a detail screen driven by a view model. The screen state and a separate event state are
 * collected with lifecycle awareness. The screen state picks which container appears inside a
 * pull-to-refresh. The event state feeds a snackbar host layered on top. A third flow of dialog
 * states drives the shared bottom sheet, which shows either a confirmation sheet or an early
 * cash-out sheet. The cash-out sheet's own view model is built by Koin from values carried in that
 * state. Refreshing and clearing events are handed back to the view model.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.jalvedor.ui.ConfirmationBottomSheet
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.core.compose.ui.bottomSheet.subscribeToState
import fortuna.core.compose.ui.snackbar.FortunaSnackbarHost
import fortuna.core.compose.ui.snackbar.SnackbarMessage
import fortuna.feature.betslipHistory.ui.detail.BHDContainerData
import fortuna.feature.betslipHistory.ui.detail.JalvedorHistoryContainerEmpty
import fortuna.feature.betslipHistory.ui.detail.JalvedorHistoryContainerError
import fortuna.feature.jalvedorHistory.presentation.detail.JalvedorDetailState as BHDetailScreenState
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewEarlyCashOutViewModel
import fortuna.feature.jalvedorHistory.ui.overview.BHOverviewEarlyCashOutBottomSheetContent
import melnotro.callback.MessageCallback
import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.dialog.DialogCallback
import melnotro.earlycashout.EarlyCashOutResult
import melnotro.earlycashout.EarlyCashoutState
import melnotro.bhdetailevent.BHDetailEvent as SnackbarEvent
import org.koin.androidx.compose.get
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun BHDetailScreen(viewModel: BHDetailViewModel) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The latest event stays in this state until the snackbar host's onDismiss calls clearEvent.
    val snackbarType by viewModel.eventState.collectAsStateWithLifecycle()

    // This callback, together with the Android context taken below, shows plain message events
    // outside the snackbar.
    val ftnToastProvider: MessageCallback = koinInject()
    val context: Context = LocalContext.current

    LifecycleViewModel(viewModel)

    val sheetControl: DialogCallback =
        LocalBottomSheetControl.current
    // Shows the bottom sheet for the current dialog state, hides it when there is none
    sheetControl.subscribeToState(viewModel.ticketAction) {
        when (it) {
            is ConfirmationBottomSheetState ->
                ConfirmationBottomSheet(it)

            is EarlyCashoutState.EarlyCashout -> {
                // The hashed number, detail and source are passed as definition parameters in this
                // order, so the Koin definition for this view model must read them in the same
                // order.
                val ecViewModel: BHOverviewEarlyCashOutViewModel =
                    get(
                        parameters = {
                            parametersOf(
                                it.jalvedorNumberHashed,
                                it.jalvedorDetail,
                                it.source,
                            )
                        },
                    )
                // The state's callbacks are cast to function types, so onClose must hold a
                // no-argument callback and onCashOutResult one that takes an EarlyCashOutResult.
                BHOverviewEarlyCashOutBottomSheetContent(
                    viewModel = ecViewModel,
                    onClick = it.onClose as () -> Unit,
                    onDialogDismissed = it.onCashOutResult as (EarlyCashOutResult) -> Unit,
                )
            }

            else -> Unit
        }
    }

    // The refresh indicator shows only while the state is LoadingState.
    PullRefresh(
        modifier = Modifier.fillMaxSize(),
        refreshing = state is BHDetailScreenState.LoadingState,
        onRefresh = viewModel::refreshBHDetailData,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // LoadingState and any other unmatched state fall through to Unit, so only the
            // indicator and the snackbar host remain visible.
            when (val screen = state) {
                is BHDetailScreenState.ErrorState ->
                    JalvedorHistoryContainerError(screen)

                is BHDetailScreenState.DataState ->
                    BHDContainerData(screen)

                is BHDetailScreenState.EmptyState ->
                    JalvedorHistoryContainerEmpty(screen)

                else -> Unit
            }

            // The host is declared after the container, so it draws above it in the Box, centred
            // at the bottom with 48 dp of padding.
            FortunaSnackbarHost(
                snackbarState = snackbarType,
                onDismiss = viewModel::clearEvent,
                modifier = Modifier
                    .padding(
                        bottom = 48.dp,
                    )
                    .align(Alignment.BottomCenter),
            ) {
                // EarlyCashout events render a snackbar from the cash-out message and its error
                // flag. Message events go to the toast callback instead.
                when (it) {
                    is SnackbarEvent.EarlyCashout ->
                        SnackbarMessage(
                            it.state.message,
                            it.state.isError,
                        )

                    is SnackbarEvent.Message -> {
                        ftnToastProvider.showMessage(context, it.message)
                    }

                    else -> Unit
                }
            }
        }
    }
}
