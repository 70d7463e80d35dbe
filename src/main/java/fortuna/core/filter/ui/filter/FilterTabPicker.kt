/*
 * Draws a row of equally wide tab labels with a rounded highlight that slides under the selected
 * tab. The selection comes only from each TabState's isSelected flag, and a click just calls that
 * tab's onTabSelected, so the highlight moves only when the caller supplies tabs with updated
 * flags. The highlight Box comes after the Row inside the same Box, so it is drawn on top of the
 * labels.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.chip.TabState
import melnotro.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun FilterTabPicker(
    tabs: ImmutableList<TabState>?,
) {
    // Nothing is drawn for a null or empty list, which keeps tabs.size above zero for the width
    // division and the tabs[itemSelected] lookup.
    if (tabs.isNullOrEmpty()) return
    val chipCornerShape = RoundedCornerShape(50.dp)
    // One interaction source is shared by every tab's clickable, and indication is null, so no
    // ripple is shown.
    val interactionSource = remember { MutableInteractionSource() }
    // indexOfFirst gives -1 when no tab is selected; coercing it to 0 highlights the first tab and
    // keeps the index in range.
    val itemSelected = tabs.indexOfFirst { it.isSelected }.coerceAtLeast(0)
    // Tab widths come from the screen width minus the 16dp padding on each side, not from the
    // measured layout; a 360dp screen gives 328dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp - 32.dp
    // For example, 328dp across 4 tabs gives 82dp per tab.
    val itemWidth = screenWidth / tabs.size
    // The target is index times tab width as a raw dp float, so index 2 with 82dp tabs animates
    // linearly to 164 over 300ms.
    val offsetAnimation by animateFloatAsState(
        targetValue = itemSelected * itemWidth.value,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = ""
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.surface,
                    shape = chipCornerShape
                ),
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives each label an equal share of the Row, which matches the itemWidth
            // used for the highlight.
            tabs.forEach { tab ->
                Text(
                    text = tab.title.uppercase(),
                    modifier = Modifier
                        .padding(10.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { tab.onTabSelected() },
                        )
                        .weight(1f),
                    color = AppTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }
        }

        // Highlight that slides under the selected tab
        Box(
            modifier = Modifier
                .padding(start = offsetAnimation.dp)
                .padding(4.dp)
                .width(itemWidth)
                .background(
                    color = AppTheme.colors.primary,
                    shape = chipCornerShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The highlight repeats the selected title over the same label in the Row beneath it.
            Text(
                text = tabs[itemSelected].title.uppercase(),
                modifier = Modifier.padding(6.dp),
                color = AppTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}
