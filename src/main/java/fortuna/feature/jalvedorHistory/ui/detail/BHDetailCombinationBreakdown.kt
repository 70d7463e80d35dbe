/*
 * Draws one row of a winnings breakdown, with the combination name on the left and the accumulated
 * win on the right. Header rows are drawn bold in the highlight colour, and other rows use normal
 * weight in the primary text colour. The caller can add extra space below the row, for example
 * under the last item.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.jalvedor4.BHDetailPotentialWinningCombination
import melnotro.theme.FortunaTheme

@Composable
internal fun BHDetailCombinationBreakdown(item: BHDetailPotentialWinningCombination, lastItemPadding: Dp = 0.dp) {
    // isHeader drives both the font weight and the colour, so the two texts in a row always share
    // the same styling.
    val fontWeight = if (item.isHeader) FontWeight.Bold else FontWeight.Normal
    val color = if (item.isHeader) {
        FortunaTheme.colors.textHighlight
    } else {
        FortunaTheme.colors.textPrimary
    }
    // SpaceBetween pushes the name and the amount to opposite edges. Top alignment keeps their
    // first lines level when one of them wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(FortunaTheme.colors.background),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = item.name,
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                    bottom = lastItemPadding,
                ),
            color = color,
            fontWeight = fontWeight,
        )
        // Each text is at least 120 dp wide, and the amount is end-aligned, so amounts line up on
        // the right edge across rows.
        Text(
            text = item.accumulatedWin,
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .padding(
                    top = 10.dp,
                    end = 16.dp,
                ),
            color = color,
            fontWeight = fontWeight,
            textAlign = TextAlign.End,
        )
    }
}
