/*
 * Draws a one-dp horizontal line in the theme's divider color, stretched to the full width its
 * parent allows.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.theme.AppTheme

/**
 * Fortuna divider composable.
 *
 * @param modifier The modifier to apply to this layout.
 */
@Composable
fun FortunaDivider(
    modifier: Modifier = Modifier
) {
    // The background comes after the caller's modifier, so any padding the caller adds stays
    // outside the colored line.
    Box(
        modifier = modifier
            .background(
                color = AppTheme.colors.divider
            )
            .height(1.dp)
            .fillMaxWidth()
    )
}
