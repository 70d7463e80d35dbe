package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import melnotro.theme.AppTheme

/** The padding of a toolbar title when its screen gives none. */
val DefaultToolbarPadding: PaddingValues = PaddingValues(start = 16.dp, end = 8.dp)

/**
 * The title text of the dark toolbars, in the title style; long titles end as the overflow says.
 */
@Composable
fun ToolbarTitle(
    title: String,
    padding: PaddingValues = DefaultToolbarPadding,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = title,
        modifier = Modifier.padding(padding),
        style = AppTheme.typography.title,
        color = Color.White,
        overflow = overflow,
        maxLines = maxLines,
    )
}
