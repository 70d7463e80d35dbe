/*
 * Renders a delete confirmation panel from a DeleteConfirmationState, with a title row and close
 * icon, then the message, then confirm and cancel buttons side by side. Every text and button
 * model comes from the state. The caller's onClose is wired to the icon and to both buttons, so
 * any of the three dismisses the panel.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.ods.button

import melnotro.jalvedor.DeleteConfirmationState
import melnotro.resources.Drawables
import melnotro.theme.AppTheme

@Composable
fun DeleteConfirmationScreen(
    state: DeleteConfirmationState,
    onClose: () -> Unit
) {
    Column(
        modifier =
            Modifier
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween keeps the title at the start and pushes the close icon to the far end of
        // the full-width row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(
                text = state.title,
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // The icon only calls onClose, so dismissing this way runs neither button's own
            // handler.
            Icon(painterResource(id = Drawables.close), contentDescription = "", modifier = Modifier.clickable { onClose() }, tint = AppTheme.colors.iconPrimary)
        }
        // The 16dp vertical padding separates the message from the title row above and the buttons
        // below.
        androidx.compose.material3.Text(state.message, modifier = Modifier.padding(vertical = 16.dp), color = AppTheme.colors.textPrimary)
        // Each button has weight(1f), so they split the row width equally. The 8dp end padding on
        // the confirm button alone forms the gap between them. Each wrapped lambda reads onClick
        // from the original state, not from the copy, so it never calls itself.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Both buttons close the dialog before running their own action.
            button(
                state = state.confirmButton.copy(
                    onClick = {
                        onClose()
                        state.confirmButton.onClick()
                    }
                ),
                modifier = Modifier.fillMaxWidth().weight(1f).padding(end = 8.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.buttonPrimary,
                        contentColor = AppTheme.colors.textPrimary,
                    ),
                elevation =
                    ButtonDefaults.buttonElevation(
                        defaultElevation = 1.dp
                    )
            )
            // No colors are passed here, so this button keeps whatever button uses when none is
            // given, unlike the confirm button.
            button(
                state = state.cancelButton.copy(
                    onClick = {
                        onClose()
                        state.cancelButton.onClick()
                    }
                ),
                modifier = Modifier.fillMaxWidth().weight(1f),
                elevation =
                    ButtonDefaults.buttonElevation(
                        defaultElevation = 1.dp
                    )
            )
        }
    }
}
