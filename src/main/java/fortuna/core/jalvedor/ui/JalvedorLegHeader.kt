package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.jalvedor.ui.LegHeaderState
import melnotro.theme.FortunaTheme

/**
 * The band that opens a group of legs in the jalvedor list. The state carries only the group's id
 * (the row's key), so the band has no text of its own.
 */
@Composable
fun JalvedorLegHeader(
    state: LegHeaderState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(FortunaTheme.colors.background),
    )
}
