/*
 * Draws a horizontal bar with one equal-width cell per tab, in list order. Each cell reads only
 * the tab's isSelected, title and onClick. A click only calls onClick, so the highlight moves only
 * when recomposition brings a list with changed isSelected values.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.theme.FortunaTheme
import melnotro.ui.Tab

@Composable
fun TabPicker(tabs: List<Tab>) {
    // Shared by all tabs; clicks show no indication
    val interactionSource = remember { MutableInteractionSource() }
    // The 8dp padding comes before the background, so the rounded container is inset from the
    // parent; with an empty list the row has no children and its background has zero height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(
                color = FortunaTheme.colors.surfaceElevated,
                shape = RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        // Each cell has weight 1f, so three tabs each get a third of the width. Padding comes
        // before height and background, so a cell is 32dp tall with a 24dp highlight inset 4dp;
        // unselected cells share the container colour.
        tabs.forEach { tab ->
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .height(24.dp)
                    .background(
                        color = if (tab.isSelected) FortunaTheme.colors.brandPrimary else FortunaTheme.colors.surfaceElevated,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { tab.onClick() }
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = tab.title.uppercase(),
                    fontSize = 14.sp,
                    color = FortunaTheme.colors.textPrimary,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
