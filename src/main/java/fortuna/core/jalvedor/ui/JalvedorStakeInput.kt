/*
 * Draws a stake entry panel entirely from a StakeInputState, which both supplies every label and
 * value and receives every user action as a callback. From top to bottom it shows an odds-change
 * banner, a row with a payment-kind picker button and an amount text field, and then a row of
 * quick-amount buttons. The composable keeps no state of its own. The payment picker calls
 * onPaymentKindClicked, and both pressing Done and leaving the field call onDoneClicked, so the
 * state object decides what happens on each.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.FortunaButton
import fortuna.core.compose.ui.FortunaTextField
import melnotro.resources.R
import melnotro.theme.AppTheme

@Composable
fun JalvedorStakeInput(
    state: StakeInputState,
    modifier: Modifier = Modifier,
) {
    // Read from composition locals so that the Done action can close the keyboard and drop focus.
    // The controller may be null, hence the safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The caller's modifier comes first, so any size or placement it sets is applied before this
    // background and padding.
    Column(
        modifier =
            modifier
                .background(color = AppTheme.colors.surface)
                .padding(16.dp)
                .wrapContentHeight(),
    ) {
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
            elevation = 1.dp,
        ) {
            // Runs inside an elevated Surface so the odds-change content sits on its own raised
            // card above the inputs.
            OddValueChanges.Content(
                modifier = Modifier.fillMaxWidth(),
                state = state.oddChanges,
            )
        }
        Row {
            // The fixed 96dp width keeps the picker column narrow, and the amount field in the
            // next column fills whatever width is left.
            Column(
                Modifier.width(96.dp),
            ) {
                Text(
                    text = state.amountLabel,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Only this button follows state.enabled. When disabled it keeps 2dp of elevation
                // and its content colour drops to 30% alpha.
                Button(
                    onClick = { state.onPaymentKindClicked.invoke() },
                    enabled = state.enabled,
                    elevation = ButtonDefaults.elevation(disabledElevation = 2.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors =
                        ButtonDefaults.textButtonColors(
                            backgroundColor = AppTheme.colors.buttonBackground,
                            contentColor = AppTheme.colors.buttonContent,
                            disabledContentColor = AppTheme.colors.buttonContent.copy(alpha = 0.3f),
                        ),
                ) {
                    Text(
                        text = state.selectedPaymentTitle,
                        lineHeight = 20.sp,
                        style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(
                    text = state.paymentTypeLabel,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Any amount text edits go through amountTextFieldState, not through callbacks
                // here.
                FortunaTextField(
                    state = state.amountTextFieldState,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Losing focus, for example by tapping elsewhere, commits the
                                // amount just as the keyboard's Done action does.
                                if (!it.isFocused) {
                                    state.onDoneClicked.invoke()
                                }
                            },
                    keyboardActions =
                        KeyboardActions(
                            onDone = {
                                state.onDoneClicked.invoke()
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            },
                        ),
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Every quick-amount button gets an equal weight of 1f, so they split the row evenly.
            // For example, with three buttons each gets a third of the width.
            state.quickAmountButtons.forEachIndexed { index, buttonState ->
                FortunaButton(
                    state = buttonState,
                    modifier =
                        if (index < state.quickAmountButtons.size - 1) {
                            // Only buttons before the last one get a 4dp end gap. With three
                            // buttons, indices 0 and 1 are padded and index 2 is not, so the row
                            // ends flush. An empty list leaves the row blank.
                            Modifier
                                .weight(1f)
                                .padding(end = 4.dp)
                        } else {
                            Modifier.weight(1f)
                        },
                )
            }
        }
    }
}
