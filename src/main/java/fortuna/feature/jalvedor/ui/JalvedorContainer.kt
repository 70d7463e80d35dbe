/*
 * Builds the jalvedor screen in Compose. JalvedorScreen collects the view model's screen data and
 * places a toolbar and the content inside a pull-to-refresh, with a loading overlay on top.
 * JalvedorContainerData draws the header, then either the empty view or the message pager and a
 * lazy list of typed items, and finally an optional footer. RenderBottomSheet watches a separate
 * dialog flow and opens or closes a bottom sheet for each value. State flows from the view model
 * down into the composables, and user actions go back through callbacks carried in the state
 * objects.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.jalvedor.ui.JalvedorFinancialSummary
import fortuna.core.jalvedor.ui.JalvedorLeg
import fortuna.core.jalvedor.ui.JalvedorLegHeader
import fortuna.core.jalvedor.ui.JalvedorMessagePager
import fortuna.core.jalvedor.ui.JalvedorStakeInput
import fortuna.core.jalvedor.ui.CombinedJalvedorFooter
import fortuna.core.jalvedor.ui.JalvedorBonuses
import fortuna.core.brand.model.Brand
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.FortunaDivider
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.rememberKeyboardAsState as RememberKeyboardAsState
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.core.compose.ui.ods.FtnIconButton
import fortuna.core.compose.ui.ods.SelectionButton as selectionButton
import fortuna.core.compose.ui.ods.SelectionButton as selectionButtonPanel
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.feature.jalvedor.presentation.BottomSheetState
import fortuna.feature.jalvedor.presentation.JalvedorItem
import fortuna.feature.jalvedor.presentation.JalvedorScreenData
import fortuna.feature.jalvedor.presentation.JalvedorDialog
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import fortuna.feature.betslip.ui.settings.JalvedorSettingsScreen
import fortuna.feature.betslip.ui.RetailLayout
import app.logging.BrandProvider
import melnotro.composeutil.findActivity
import app.ui.lazy.pulse
import melnotro.jalvedor.model.HeaderState
import melnotro.theme.FortunaTheme
import melnotro.theme2.ColorPalette
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Taps that no child consumes reach the column's gesture detector. It calls state.onTapOutside,
 * clears focus and hides the keyboard, so tapping empty space ends editing of a stake field.
 */
@Composable
fun JalvedorContainerData(state: JalvedorScreenData, listState: LazyListState) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val isKeyboardOpen by RememberKeyboardAsState()

    // Keyed on keyboard visibility, so it reruns on every open or close, but only a close acts. A
    // forced clear drops focus even when the keyboard was dismissed without a tap, such as by the
    // system back gesture.
    LaunchedEffect(isKeyboardOpen) {
        if (!isKeyboardOpen) {
            focusManager.clearFocus(force = true)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(state::onTapOutside) {
                detectTapGestures(
                    onTap = {
                        state.onTapOutside()
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )
            }.background(FortunaTheme.colors.background)
    ) {
        Header(state.header)

        // An empty jalvedor shows only the empty view between header and footer; messages and the
        // list are skipped.
        if (state.items.isEmpty()) {
            // weight(1f) lets the empty view fill the remaining height, which keeps the footer at
            // the bottom just as the weighted list does in the other branch.
            EmptyJalvedor(state.empty, Modifier.weight(1f))
        } else {
            JalvedorMessagePager(state.messages)

            LazyColumn(
                state = listState,
                modifier = Modifier
                    .weight(1f)
                    .background(FortunaTheme.colors.surface)
            ) {
                // Stable keys let scroll position and per-item composition follow an item rather
                // than its index when the list changes. LazyColumn rejects duplicate keys, so
                // item.key must be unique within state.items. contentType lets compositions be
                // reused only between items of the same kind.
                itemsIndexed(
                    items = state.items,
                    key = { _, item -> item.key },
                    contentType = { _, item -> item.contentType }
                ) { index, item ->
                    if (index > 0) {
                        FortunaDivider(pulse())
                    }

                    // Item kinds not matched below render nothing, but at any index above 0 they
                    // still get a leading divider.
                    when (item) {
                        is JalvedorItem.Header -> JalvedorLegHeader(item.state, pulse())
                        is JalvedorItem.Leg -> JalvedorLeg(item.state, pulse())
                        is JalvedorItem.Bonuses -> JalvedorBonuses(item.state, pulse())
                        is JalvedorItem.Stake -> JalvedorStakeInput(item.state, pulse())
                        is JalvedorItem.Financials ->
                            JalvedorFinancialSummary(
                                item.state,
                                pulse()
                            )
                        is JalvedorItem.Retail -> RetailLayout(item.state, pulse())
                        is JalvedorItem.Combinations -> jalvedorCombinationsTabs(item.state, pulse())
                        is JalvedorItem.ClickableText -> clickableText(item.state, pulse())
                        else -> {
                        }
                    }
                }
            }
        }

        // A null footer hides the footer entirely; the list or empty view above keeps its weighted
        // height.
        state.footer?.let { CombinedJalvedorFooter(it) }
    }
}

@Composable
fun JalvedorScreen(viewModel: JalvedorViewModel = koinViewModel()) {
    val context = LocalContext.current
    // Collection is lifecycle-aware and pauses while the screen is below STARTED, so state emitted
    // in the background is picked up on return.
    val jalvedorScreenData by viewModel.data.collectAsStateWithLifecycle()

    // The pull gesture only calls viewModel.reload(). Progress while reloading is drawn by
    // RenderLoading from isLoading, not from the first argument here.
    PullRefresh(
        false,
        { viewModel.reload() },
        Modifier.fillMaxSize(),
    ) {
        // The Box stacks its children. RenderLoading is drawn after the column, so its overlay
        // sits above the toolbar and the content.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
            ) {
                DarkFortunaToolbar(
                    {
                        IconButton(
                            onClick = { context.findActivity().onBackPressed() },
                            content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                        )
                        Text(
                            text = jalvedorScreenData.title,
                            color = FortunaTheme.colors.toolbarContent,
                            style = FortunaTheme.typography.titleLarge.copy(fontSize = 18.sp)
                        )
                    },
                    {},
                    screenName = ScreenName.COMBINED_JALVEDOR,
                    showChatBanner = true
                )

                LifecycleViewModel(viewModel)
                // Remembered here and passed down, so scroll position survives recompositions of
                // JalvedorContainerData.
                val state = rememberLazyListState()

                // Draws nothing itself; it only launches effects that drive the shared bottom
                // sheet control.
                RenderBottomSheet(viewModel.navigationEvents)
                JalvedorContainerData(jalvedorScreenData, state)
            }

            RenderLoading(jalvedorScreenData)
        }
    }
}

/**
 * Each new non-null dialog hands sheet content, chosen by the dialog's type, to the bottom sheet
 * control, and null tells the control the sheet is closed. The effect is keyed on the value, so
 * emitting a value equal to the current one does not reopen the sheet.
 */
@Composable
fun RenderBottomSheet(viewModel: StateFlow<JalvedorDialog?>) {
    val bottomSheetControl = LocalBottomSheetControl.current
    val sheetState by viewModel.collectAsStateWithLifecycle()

    LaunchedEffect(sheetState) {
        // A delegated property cannot be smart-cast, so the value is copied into a local before
        // the null check and the type checks below.
        val sheet = sheetState
        if (sheet != null) {
            bottomSheetControl.onResult(sheet) {
                when (sheet) {
                    is JalvedorDialog.Settings -> JalvedorSettingsScreen { sheet.action.invoke() }
                    is JalvedorDialog.Selection -> selectionButtonPanel(sheet.state) { sheet.action.invoke() }
                    is JalvedorDialog.Confirmation -> ConfirmationScreen(sheet.state) { sheet.action.invoke() }
                    is JalvedorDialog.PaymentKind -> PaymentKindLayout(sheet.state) { sheet.action.invoke() }
                    is JalvedorDialog.Result -> JalvedorResultScreen(sheet.state)
                    is JalvedorDialog.Overask -> OveraskLayout(sheet.state) { sheet.action.invoke() }
                    is JalvedorDialog.BonusDetail -> BonusDetailScreen(sheet.state) { sheet.action.invoke() }
                    is JalvedorDialog.CombinationErrors -> combinationErrors(sheet.state)
                    is JalvedorDialog.CombinationsBreakdown -> combinationsBreakdownInfo(sheet.state)
                    is BottomSheetState.Dialog -> DeleteConfirmationScreen(sheet.state) { sheet.dismissAction() }
                    else -> {
                    }
                }
            }
        } else {
            // Also runs on first composition while the flow holds null, so the control is told the
            // sheet is closed before any dialog is shown.
            bottomSheetControl.notifyClosed()
        }
    }
}

@Composable
fun RenderLoading(jalvedorScreenData: JalvedorScreenData) {
    val brandProvider = koinInject<BrandProvider>()

    if (jalvedorScreenData.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.Center
        ) {
            FortunaCircleProgressIndicator(
                color = when (brandProvider.loadBrand()) {
                    Brand.CZ -> ColorPalette.defaultLoader
                    Brand.PL -> ColorPalette.defaultLoader
                    Brand.SK -> ColorPalette.defaultLoader
                    Brand.RO -> ColorPalette.defaultLoader
                    Brand.CP -> ColorPalette.cpLoader
                    Brand.HR -> ColorPalette.hrLoader
                },
                size = 80.dp,
                strokeWidth = 11.dp
            )
        }
    }
}

@Composable
fun Header(state: HeaderState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(FortunaTheme.colors.surface)
            .padding(start = 16.dp, end = 4.dp)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null check also smart-casts selectionButtonState for the call. A visible flag with
        // no button state shows nothing.
        if (state.selectionVisible && state.selectionButtonState != null) {
            selectionButton(state.selectionButtonState)
        }

        // The weighted spacer takes all free width, pushing the icon buttons to the right edge
        // whether or not the selection button is present.
        Spacer(modifier = Modifier.weight(1f))
            // Buttons are drawn in list order. Each element must be a ButtonState, or the cast
            // throws at composition.
            state.buttons.forEach { buttonState ->
                FtnIconButton(
                    modifier = Modifier.size(22.dp),
                    state = buttonState as ButtonState
                )
            }
    }
}
