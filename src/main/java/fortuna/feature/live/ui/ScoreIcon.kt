/*
 * Shows a score as small bold yellow text, centred in a fixed yellow-bordered box, on one line
 * with an ellipsis when it overflows.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.test.TestingTagsEnum
import melnotro.theme.AppTheme

@Composable
fun ScoreIcon(
    modifier: Modifier,
    score: String,
) {
    // The later size call fixes the box at 24 by 16 dp. The border is drawn on that box, and the
    // 3.dp horizontal padding inside it leaves 18 dp for the text.
    Box(
        modifier =
            modifier
                .height(16.dp)
                .size(width = 24.dp, height = 16.dp)
                .border(BorderStroke(1.2.dp, AppTheme.colors.accentYellow), RoundedCornerShape(2.dp))
                .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Every score carries the scoreboard test tag. The 10.sp size and zero letter spacing
        // override smallLabel so short scores fit in the 18 dp width.
        Text(
            modifier = Modifier.testTag(TestingTagsEnum.LiveDetailTabScoreboard.text),
            text = score,
            color = AppTheme.colors.accentYellow,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                AppTheme.typography.smallLabel.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                ),
        )
    }
}
