package fortuna.core.live.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.live.LiveMatch
import melnotro.theme.AppTheme

/**
 * One competitor row of a live match card: the name, then the score. Both rows get the same [maxCompetitorChars]
 * so that their names are cut at the same length.
 */
@Composable
fun Competitor(
    competitor: LiveMatch.Competitor,
    maxCompetitorChars: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = competitor.name.take(maxCompetitorChars),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = competitor.score.orEmpty(),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
