/*
 * Provides the two looks of one full-width action button: an enabled filled button that runs a
 * click callback, and a disabled outlined button with an error message centred beneath it. Both
 * draw their label through the shared renderLabel, so text size and weight match, and both take
 * their colours from AppTheme.
 */
package fortuna.core.compose.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import melnotro.theme.AppTheme
import androidx.compose.ui.text.style.TextAlign
@Composable
fun StateButtonDisabled(
    modifier: Modifier = Modifier,
    label: String,
    error: String
) {
    Column(
        modifier = modifier
    ) {
        // OutlinedButton needs an onClick even when enabled is false, so the shared empty lambda
        // fills that slot.
        OutlinedButton(
            onClick = noOp,
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            border = BorderStroke(
                width = 1.dp,
                color = AppTheme.colors.disabledContent
            ),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent
            )
        ) {
            renderLabel(
                label = label,
                color = AppTheme.colors.disabledContent
            )
        }

        // The error text sits below the button in the same Column, with 10 dp above it and 16 dp
        // below it.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 10.dp,
                    bottom = 16.dp
                ),
            text = error,
            color = AppTheme.colors.errorText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun StateButtonEnabled(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit
) {
    // The 30 dp bottom padding comes after the caller's modifier in the chain, so this spacing is
    // added on top of whatever the caller set.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                bottom = 30.dp
            ),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primaryButton)
    ) {
        renderLabel(
            label = label,
            color = AppTheme.colors.onPrimaryButton
        )
    }
}

@Composable
private fun renderLabel(label: String, color: Color) {
    Text(
        text = label,
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * This is a single top-level value, so the disabled button receives the same lambda instance on
 * every recomposition.
 */
private val noOp: () -> Unit = {}
