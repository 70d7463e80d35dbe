/*
 * Renders a full-width button whose behavior comes from a CombinedJalvedorFooterState: the title
 * is the label, the enabled flag controls whether it can be pressed, and clicks go to the state's
 * onClick. The isAlternativeColor flag chooses between two theme colour pairs.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.jalvedor.ui.CombinedJalvedorFooterState
import melnotro.theme.AppTheme

@Composable
fun CombinedJalvedorFooter(
    state: CombinedJalvedorFooterState,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = { state.onClick() },
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        enabled = state.isEnabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (state.isAlternativeColor) {
                AppTheme.colors.alternativeButtonBackground
            } else {
                AppTheme.colors.buttonBackground
            },
            disabledBackgroundColor = AppTheme.colors.disabledButtonBackground,
            disabledContentColor = AppTheme.colors.disabledButtonContent,
            contentColor = if (state.isAlternativeColor) {
                AppTheme.colors.alternativeButtonContent
            } else {
                AppTheme.colors.buttonContent
            },
        )
    ) {
        Text(
            text = state.title,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
