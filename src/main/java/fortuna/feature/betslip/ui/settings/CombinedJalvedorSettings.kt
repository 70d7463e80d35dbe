/*
 * Renders a settings screen in Compose from a view model's state flows, with a snackbar over its
 * bottom edge for feedback. JalvedorSettingsScreen gets the view model from Koin and passes the
 * collected SettingsScreenState to SettingsScreenInternal. That function draws a header, then one
 * block per item chosen by the item's runtime type, then a confirm button. Item states carry their
 * own titles, text-field states and click callbacks, so these functions only lay out content and
 * forward events. Background taps and the Done key both go through dismissKeyboard, which calls
 * the state's onTapOutside, clears focus and hides the keyboard.
 */
package fortuna.feature.betslip.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.FortunaRadioButton
import fortuna.core.compose.ui.FortunaSwitch
import fortuna.core.compose.ui.FortunaTextField
import fortuna.core.compose.ui.snackbar.FortunaSnackbarHost
import fortuna.feature.betslip.presentation.settings.BetslipSettingsViewModel
import fortuna.feature.betslip.presentation.settings.SettingsMessage
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.DefaultStakeState
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.PredefinedAmountsState
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.OddChangesState
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.JalvedorViewState
import melnotro.settingsstate.SelectionItemState
import melnotro.settingsstate.SettingsScreenState
import melnotro.settingsstate.SettingsSection
import melnotro.theme.FortunaTheme
import melnotro.ui.SwitchState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@Composable
internal fun JalvedorSettingsScreen(onClose: () -> Unit) {
    // The view model is resolved from Koin on every composition rather than remembered here, so
    // its lifetime depends on the Koin definition.
    val viewModel = get<BetslipSettingsViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops updating in the background and picks up the latest value on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val feedback by viewModel.feedback.collectAsStateWithLifecycle()

    // The Box stacks the snackbar host above the settings column, letting it align to the bottom
    // centre without moving the content.
    Box {
        SettingsScreenInternal(state, onClose)
        FortunaSnackbarHost(
            snackbarState = feedback,
            modifier = Modifier.align(Alignment.BottomCenter),
            onDismiss = viewModel::onSnackbarDismiss,
            snackbar = { ComposableSingletonsCombinedJalvedorSettingsKt.settingsMessageLambda(it as SettingsMessage) },
        )
    }
}

@Composable
private fun RenderDefaultStake(state: DefaultStakeState, onTapOutside: () -> Unit) {
    // Local alias for the single text field this row edits; the field reads and writes its value
    // through this state object.
    val textView = state.textFieldState
    Row(
        modifier = Modifier
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Title and field both take weight 1f, so they split what is left after the 32dp spacer
        // equally; for example, 328dp of inner width gives 148dp to each.
        Text(
            text = state.title,
            color = FortunaTheme.colors.textPrimary,
            style = FortunaTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(32.dp))
        // The Done key routes to onTapOutside, which the caller wires to dismissKeyboard, so
        // finishing input behaves like tapping outside the field.
        FortunaTextField(
            state = textView,
            modifier = Modifier.weight(1f),
            keyboardActions = KeyboardActions(
                onDone = {
                    onTapOutside()
                },
            ),
        )
    }
}

@Composable
private fun RenderPredefinedAmounts(state: PredefinedAmountsState, onTapOutside: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(16.dp),
    ) {
        Text(
            text = state.title,
            color = FortunaTheme.colors.textPrimary,
            style = FortunaTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The three amount fields share the row equally after two 8dp gaps; for example, 328dp of
        // inner width leaves 312dp, or 104dp per field.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            FortunaTextField(
                state = state.minTextFieldState,
                modifier = Modifier.weight(1f),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onTapOutside()
                    },
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            FortunaTextField(
                state = state.midTextFieldState,
                modifier = Modifier.weight(1f),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onTapOutside()
                    },
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            FortunaTextField(
                state = state.maxTextFieldState,
                modifier = Modifier.weight(1f),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onTapOutside()
                    },
                ),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SelectionItem(state: SettingsSection) {
    // A single interaction source is shared by every row in this section; because indication is
    // null, no press ripple is drawn from it.
    val interactionSource = remember { MutableInteractionSource() }
    // Unchecked cast: the section's items must all be SelectionItemState, since each row reads its
    // title, selectionType, selectionState and onClicked.
    val itemsList = state.items as List<SelectionItemState>
    Column(
        modifier = Modifier
            .padding(start = 16.dp, bottom = 10.dp),
    ) {
        Text(
            text = state.title,
            color = FortunaTheme.colors.textPrimary,
            style = FortunaTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(10.dp))
        // selectableGroup marks the rows as one group for accessibility, so a screen reader treats
        // the radio options as a single set.
        Column(
            Modifier.selectableGroup(),
        ) {
            itemsList.forEach { settingsText: SelectionItemState ->
                // Whole row is clickable, without a ripple indication
                Row(
                    Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .clickable(interactionSource = interactionSource, indication = null) { settingsText.onClicked() },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = settingsText.title,
                        color = FortunaTheme.colors.textPrimary,
                        style = FortunaTheme.typography.body2,
                    )
                    // The control is chosen per item: RADIO shows a radio button, TOGGLE a switch,
                    // and any other type shows only the title.
                    when (settingsText.selectionType) {
                        SelectionType.RADIO -> FortunaRadioButton(
                            fortunaRadioButtonState = settingsText.selectionState,
                            modifier = Modifier.padding(end = 16.dp),
                        )
                        SelectionType.TOGGLE -> {
                            // The scaled-down switch must not be enlarged to the minimum touch target
                            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                Column(
                                    modifier = Modifier.padding(end = 8.dp),
                                ) {
                                    FortunaSwitch(
                                        fortunaSwitchState = SwitchState(
                                            settingsText.selectionState.isSelected,
                                            true,
                                            { _: Boolean -> settingsText.onClicked() },
                                        ),
                                        modifier = Modifier
                                            .scale(0.7f)
                                            .align(Alignment.End),
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
fun SettingsScreenInternal(state: SettingsScreenState, onClose: () -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope outlives single clicks, so the close and confirm handlers can launch their
    // keyboard hiding from plain onClick lambdas.
    val coroutineScope = rememberCoroutineScope()
    val localFocusManager = LocalFocusManager.current
    // The whole column detects taps, so tapping any empty area dismisses the keyboard; taps
    // consumed by text fields or buttons do not reach it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(state::onTapOutside) {
                detectTapGestures { dismissKeyboard(state.onTapOutside, localFocusManager, keyboardController) }
            }
            .background(FortunaTheme.colors.surface),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(FortunaTheme.colors.primary)
                .padding(horizontal = 18.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.title,
                color = FortunaTheme.colors.onPrimary,
                style = FortunaTheme.typography.h6,
            )

            // Closing hides the keyboard before calling onClose, so the keyboard does not stay on
            // screen after the sheet is gone; a null controller skips only the hide.
            IconButton(
                modifier = Modifier.size(16.dp),
                onClick = {
                    coroutineScope.launch {
                        keyboardController?.hide()
                        onClose()
                    }
                },
            ) {
                Text(text = "")
            }
        }
        // Only the item list and confirm button scroll; the header row above stays fixed.
        Column(
            modifier = Modifier
                .verticalScroll(
                    rememberScrollState(),
                ),
        ) {
            // Items are drawn in list order; DefaultStakeState and PredefinedAmountsState get
            // text-field rows, the two selection-section types share SelectionItem, and any other
            // type draws nothing.
            state.items.forEach {
                when (it) {
                    is DefaultStakeState -> {
                        RenderDefaultStake(it) { dismissKeyboard(state.onTapOutside, localFocusManager, keyboardController) }
                    }
                    is PredefinedAmountsState -> {
                        RenderPredefinedAmounts(it) { dismissKeyboard(state.onTapOutside, localFocusManager, keyboardController) }
                    }
                    is OddChangesState -> {
                        SelectionItem(it)
                    }
                    is JalvedorViewState -> {
                        SelectionItem(it)
                    }
                    else -> {}
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(2.dp)),
            ) {
                // onClicked runs first and the keyboard is hidden afterwards; focus is not cleared
                // here, unlike in dismissKeyboard. The button is disabled whenever isEnabled is
                // false.
                Button(
                    onClick = {
                        state.onConfirmClicked.onClicked()
                        coroutineScope.launch {
                            keyboardController?.hide()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    enabled = state.onConfirmClicked.isEnabled,
                    colors = ButtonDefaults.buttonColors(backgroundColor = FortunaTheme.colors.primary),
                ) {
                    Text(
                        text = state.onConfirmClicked.title,
                        color = FortunaTheme.colors.onPrimary,
                    )
                }
            }
        }
    }
}

/**
 * onClose receives the state's onTapOutside at every call site; its return value, of any type, is
 * discarded.
 */
private fun dismissKeyboard(
    onClose: Function0<*>,
    localFocusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    // The state callback runs before focus is cleared, so it still sees the focused field's
    // current input, and the keyboard is hidden last.
    onClose()
    localFocusManager.clearFocus()
    // A null controller, as when no software keyboard is available, makes this a no-op while focus
    // is still cleared.
    keyboardController?.hide()
}
