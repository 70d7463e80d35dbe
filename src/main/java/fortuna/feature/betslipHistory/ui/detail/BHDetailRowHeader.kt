/*
 * Compose pieces for the betslip detail screen: an expandable section header and one row of the
 * potential-winnings table. The header keeps no state of its own. The caller owns expanded and
 * must flip it inside onClick, or the arrow never changes.
 */
package fortuna.feature.betslipHistory.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.jalvedor4.BHDetailPotentialWinning
import melnotro.resources.R
import melnotro.theme.FortunaTheme

/** Header of an expandable detail section: the title and the arrow; the whole 48.dp row toggles it. */
@Composable
fun BHDetailRowHeader(title: String, expanded: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().height(48.dp).clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the title all the width the arrow leaves, which keeps the arrow pinned
        // to the end of the row.
        Text(
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            text = title,
            color = FortunaTheme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
        )
        BHDetailDropdownIcon(expanded)
    }
}

/** The arrow of an expandable section: up while open, down while closed. */
@Composable
fun BHDetailDropdownIcon(expanded: Boolean) {
    // contentDescription is null, so accessibility services get no label for the arrow and only
    // the title describes the row.
    Icon(
        painter = painterResource(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
        contentDescription = null,
        modifier = Modifier.padding(end = 16.dp),
        tint = FortunaTheme.colors.textPrimary,
    )
}

/** One row of the potential-winnings table: number of hits, and the winning from and to. */
@Composable
fun BHDetailWinningBreakdown(item: BHDetailPotentialWinning, lastItemPadding: Dp = 0.dp) {
    // A header item is drawn bold in the highlight colour and a data item in normal primary text,
    // so one composable draws both the column titles and the values.
    val fontWeight = if (item.isHeader) FontWeight.Bold else FontWeight.Normal
    val color = if (item.isHeader) FortunaTheme.colors.textHighlight else FortunaTheme.colors.textPrimary
    // Only the top padding is fixed at 10.dp. The bottom is lastItemPadding, so callers pass a
    // value just for the final row to give the table a bottom margin.
    Row(
        modifier = Modifier.fillMaxWidth().background(FortunaTheme.colors.background)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = lastItemPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The first two columns each weigh 1f and valueTo takes its natural width w. On a 360.dp
        // row, 32.dp goes to side padding and w to valueTo, and the two weighted columns split
        // (328 - w) evenly.
        Text(modifier = Modifier.weight(1f), text = item.matchesCount, color = color, fontWeight = fontWeight)
        Text(modifier = Modifier.weight(1f), text = item.valueFrom, color = color, fontWeight = fontWeight)
        Text(text = item.valueTo, color = color, fontWeight = fontWeight)
    }
}
