package fortuna.core.compose.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.ods.ButtonState

/** A filled button drawn from a ButtonState: its title, or a small progress indicator while it is loading. */
@Composable
fun FortunaButton(
    state: ButtonState,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.colors.buttonBackground,
        contentColor = AppTheme.colors.buttonContent,
    ),
) {
    Button(onClick = state.onClick, modifier = modifier, enabled = !state.isLoading, colors = colors) {
        if (state.isLoading) {
            FortunaCircleProgressIndicator(modifier = Modifier.size(16.dp), color = AppTheme.colors.buttonContent, strokeWidth = 2.dp)
        } else {
            Text(text = state.title, style = AppTheme.typography.bodyBold)
        }
    }
}
