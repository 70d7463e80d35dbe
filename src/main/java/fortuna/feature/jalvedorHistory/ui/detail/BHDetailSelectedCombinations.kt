/*
 * Draws one full-width row of the selected-combinations list, with a label on the left and a value
 * on the right. The isHeader flag switches both texts to the header colour in bold instead of the
 * normal body style. An optional bottom padding adds extra space beneath the last row.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import melnotro.theme.BetHubTheme

@Composable
fun BHDetailSelectedCombinations(
    label: String,
    value: String,
    isHeader: Boolean,
    lastItemPadding: Dp = 0.dp,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(BetHubTheme.colorScheme.combinationsBackground),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both texts share the colour and weight chosen here, so a header row is styled the same
        // on both sides.
        val textColor =
            if (isHeader) {
                BetHubTheme.colorScheme.headerText
            } else {
                BetHubTheme.colorScheme.bodyText
            }
        val fontWeight =
            if (isHeader) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            }
        // weight(1f) lets the label fill whatever width the value leaves, so the value ends up at
        // the trailing edge. lastItemPadding goes only on the label's bottom, but the Row takes
        // its tallest child's height, so it still lengthens the whole row. For example, 12.dp
        // gives a height of 10 + text + 12.
        Text(
            text = label,
            color = textColor,
            fontWeight = fontWeight,
            modifier =
                Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        top = 10.dp,
                        bottom = lastItemPadding,
                    ),
        )
        // The value keeps its natural width and has no bottom padding, so the label alone controls
        // any extra space at the bottom.
        Text(
            text = value,
            color = textColor,
            fontWeight = fontWeight,
            modifier =
                Modifier.padding(
                    start = 0.dp,
                    top = 10.dp,
                    end = 16.dp,
                    bottom = 0.dp,
                ),
        )
    }
}
