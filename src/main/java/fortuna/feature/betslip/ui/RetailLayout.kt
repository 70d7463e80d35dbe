/*
 * Draws one 48dp row with the label from RetailState at the start and a switch bound to its
 * checked state at the end. The caller's modifier comes first, and the fixed width, height and
 * padding are chained after it.
 */
package fortuna.feature.betslip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaSwitch
import melnotro.jalvedor.ui.RetailState
import melnotro.theme.FortunaTheme

@Composable
fun RetailLayout(state: RetailState, modifier: Modifier = Modifier) {
    Row(
        modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(state.label, color = FortunaTheme.colors.textPrimary)

        // Modifier.scale only shrinks the drawing to 70%, so the switch still takes its full
        // unscaled space in the row's layout.
        FortunaSwitch(
            fortunaSwitchState = state.isChecked,
            modifier = Modifier.scale(0.7f)
        )
    }
}
