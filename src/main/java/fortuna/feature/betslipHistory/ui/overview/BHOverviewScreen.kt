/*
 * Shows the bet slip history overview: a list of cards with paging and pull-to-refresh, an error
 * state, an early cash-out bottom sheet, a snackbar and a confirm-selection button.
 * BHOverviewScreen collects the view model's flows and forwards user actions back to it, while
 * BHOScreenInternal turns an OverviewState into list rows. The host learns through
 * onBottomSheetChanged both when the bottom sheet opens or closes and when the confirm button
 * appears or disappears. New pages are requested from inside the list, when its trailing loader
 * row is composed.
 */
package fortuna.feature.betslipHistory.ui.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.core.compose.ui.bottomSheet.subscribeToState
import fortuna.core.compose.ui.snackbar.FortunaSnackbarHost
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewEarlyCashOutViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.OverviewAction
import fortuna.feature.jalvedorHistory.ui.overview.BHOverviewEarlyCashOutBottomSheetContent
import jalvedor.overview.OverviewCardItemModel
import jalvedor.overview.ConfirmSelectionButtonState
import fortuna.feature.jalvedorHistory.presentation.overview.OverviewState
import fortuna.feature.betslipHistory.ui.common.BHErrorState
import melnotro.theme.AppTheme

import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf

/**
 * Composes the toolbar only when isNewDesign is true; otherwise the scaffold has an empty top bar.
 * onBottomSheetChanged is fired from two places, the sheet's value changes and confirm-button
 * visibility, so the host sees whichever happened last.
 */
@Composable
fun BHOverviewScreen(
    viewModel: BHOverviewViewModel,
    title: String,
    isNewDesign: Boolean,
    showCloseButton: Boolean,
    onBottomSheetChanged: (Boolean) -> Unit,
    onConfirmSelectionClicked: () -> Unit,
) {
    // State starts as null until the first emission, and null renders an empty list with the
    // refresh indicator off.
    val state by viewModel.state.collectAsStateWithLifecycle(null)
    val filterButtonState by viewModel.filterButtonState.collectAsStateWithLifecycle(FilterButtonState.HIDDEN)
    // The no-argument overload takes its initial value from a StateFlow, so no default is passed
    // here.
    val snackbarType by viewModel.earlyCashOutResultState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            if (isNewDesign) DarkFortunaToolbar(
                primaryContent = {
                    if (showCloseButton) BackArrow()
                    Title(title)
                },
                trailingContent = {
                    Filter(
                        Modifier,
                        filterButtonState,
                        viewModel::openFilter,
                    )
                    NotificationHub()
                    Account()
                },
                screenName = ScreenName.TICKET_HISTORY,
                showChatBanner = false,
            )
        },
        containerColor = AppTheme.colors.background,
    ) { padding ->
        PullRefresh(
            refreshing = state is OverviewState.LoadingState,
            onRefresh = viewModel::onRefresh,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = padding.calculateStartPadding(LayoutDirection.Ltr),
                    top = padding.calculateTopPadding(),
                    end = padding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = 0.dp,
                ),
        ) {
            // Hiding the sheet clears the pending early cash-out dialog in the view model and
            // reports false; any other target value reports true.
            BottomSheet(
                confirmValueChange = { pendingBottomSheetValue ->
                    if (pendingBottomSheetValue == ModalBottomSheetValue.Hidden) {
                        viewModel.clearEarlyCashOutDialog()
                        onBottomSheetChanged(false)
                    } else {
                        onBottomSheetChanged(true)
                    }
                },
            ) {
                // Re-renders the sheet body on each dialog-state emission; only an EarlyCashOut
                // action produces content, and every other value leaves the sheet empty.
                LocalBottomSheetControl.current.subscribeToState(
                    viewModel.earlyCashOutDialogState,
                ) { bottomSheetState ->
                    when (bottomSheetState) {
                        is OverviewAction.EarlyCashOut -> BHOverviewEarlyCashOutBottomSheetContent(
                            viewModel = get<BHOverviewEarlyCashOutViewModel>(
                                parameters = {
                                    parametersOf(
                                        bottomSheetState.jalvedorNumberHashed,
                                        bottomSheetState.jalvedorDetail,
                                        bottomSheetState.source,
                                    )
                                },
                            ),
                            onClick = viewModel::clearEarlyCashOutDialog,
                            onDialogDismissed = viewModel::onEarlyCashOutResult,
                        )
                        else -> Unit
                    }
                }

                Box {
                    BHOScreenInternal(state, viewModel)

                    // Dismissing the snackbar clears the early cash-out result, so the same result
                    // is not shown again on recomposition.
                    FortunaSnackbarHost(
                        snackbarType,
                        Modifier.align(Alignment.BottomCenter),
                        viewModel::clearEarlyCashOutResult,
                    ) { }

                    // Non-null only while content is loaded and it carries a button state;
                    // loading, error and null states all hide the button.
                    val confirmSelectionButtonState =
                        (state as? OverviewState.ContentState)?.confirmSelectionButtonState
                    // Reports whether the confirm button is shown, whenever that changes, so the host can adapt its bottom area
                    LaunchedEffect(confirmSelectionButtonState != null) {
                        // Keyed on the boolean rather than the button state, so it reruns when the
                        // button appears or disappears, not when only its text or icon changes.
                        onBottomSheetChanged(confirmSelectionButtonState != null)
                    }
                    confirmSelectionButtonState?.let {
                        ConfirmSelectionButton(
                            buttonState = it,
                            onConfirmSelectionClicked = onConfirmSelectionClicked,
                            modifier = Modifier.align(Alignment.BottomCenter),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps an OverviewState onto LazyColumn rows; the 64dp bottom padding lets the last cards scroll
 * above the confirm button drawn over the list.
 */
@Composable
private fun BHOScreenInternal(
    state: OverviewState?,
    viewModel: BHOverviewViewModel,
) = LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = rememberLazyListState(),
    contentPadding = PaddingValues(
        top = 16.dp,
        bottom = 64.dp,
    ),
    verticalArrangement = Arrangement.spacedBy(8.dp),
) {
    when (state) {
        is OverviewState.ContentState -> {
            // Keys join the "BHO" prefix, id and hashed number, e.g. id 12 and hash "ab" give
            // "BHO12ab". LazyColumn rejects duplicate keys, so this pair must be unique across the
            // loaded pages.
            items(
                items = state.items as List<OverviewCardItemModel>,
                key = { item -> "BHO${item.id}${item.numberHashed}" },
            ) { item ->
                BHOverviewItemCard(
                    item = item,
                    onJalvedorHistoryCardClicked = viewModel::toggleSelection,
                    onEarlyCashOutClicked = viewModel::onEarlyCashOutClicked,
                    isSelected = state.selectedItems.contains(item),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
            // Trailing row that acts as the paging trigger; when hasMorePages is false it stays
            // empty and no request is made.
            item {
                if (state.hasMorePages) {
                    BHOverviewItemCardShimmer(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                    // Runs when this row enters composition, i.e. when the user scrolls to the
                    // end. It runs again if the row leaves and re-enters the viewport, and when
                    // the row is recreated after the next page arrives.
                    LaunchedEffect(Unit) {
                        viewModel.loadNextPage()
                    }
                }
            }
        }
        is OverviewState.ErrorState -> item {
            BHErrorState(
                icon = painterResource(state.icon),
                title = state.title,
                message = state.message,
                onRetry = state.retry,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        else -> {}
    }
}

/**
 * Full-width primary-coloured bar with an icon and title on the left and optional uppercase share
 * text on the right. Taps reach onConfirmSelectionClicked only when shareText has non-blank
 * content.
 */
@Composable
fun ConfirmSelectionButton(
    buttonState: ConfirmSelectionButtonState,
    onConfirmSelectionClicked: () -> Unit,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(
                enabled = !buttonState.shareText.isNullOrBlank(),
                onClick = { onConfirmSelectionClicked() },
            )
            .testTag(TestingTagsEnum.TicketPickerButton.text),
        shape = RoundedCornerShape(8.dp),
        color = AppTheme.colors.primary,
    ) {
        Row(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted row takes the remaining width, so the share text keeps its natural size
            // at the end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(buttonState.icon),
                    contentDescription = null,
                    tint = AppTheme.colors.onPrimary,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = buttonState.titleText,
                    color = AppTheme.colors.onPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                )
            }
            // A blank but non-null shareText is still drawn here, while the surface stays
            // non-clickable.
            buttonState.shareText?.let { shareText ->
                Text(
                    text = shareText.uppercase(),
                    color = AppTheme.colors.onPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
