package fortuna.feature.jalvedorHistory.ui.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fortuna.core.jalvedorHistory.data.LegResultDto
import melnotro.theme.FortunaTheme

/**
 * A round marker of a leg's (or bet builder selection's) result: green won, red lost, grey for
 * anything still open or without a result.
 */
@Composable
fun StatusStateIndicator(
    item: OverviewItem,
    modifier: Modifier = Modifier,
) {
    val color = when ((item as? OverviewItem.LegResultItem)?.result) {
        LegResultDto.WINNING -> Color(0xFF2E9E4F)
        LegResultDto.LOSING -> FortunaTheme.colors.error
        else -> FortunaTheme.colors.strokePrimary
    }
    Box(modifier = modifier.background(color, CircleShape))
}
