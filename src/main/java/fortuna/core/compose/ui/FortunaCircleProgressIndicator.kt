package fortuna.core.compose.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fortuna.core.compose.theme.AppTheme

/**
 * The app's round progress indicator: spinning when progress is null, else a ring filled to progress (0..1). size,
 * when given, fixes its diameter.
 */
@Composable
fun FortunaCircleProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.progressIndicator,
    size: Dp = Dp.Unspecified,
    strokeWidth: Dp = 4.dp,
    progress: Float? = null,
) {
    val sized = if (size != Dp.Unspecified) modifier.size(size) else modifier
    if (progress == null) {
        CircularProgressIndicator(modifier = sized, color = color, strokeWidth = strokeWidth)
    } else {
        CircularProgressIndicator(progress = progress.coerceIn(0f, 1f), modifier = sized, color = color, strokeWidth = strokeWidth)
    }
}
