/*
 * Builds the per-index item content for a lazy row of league chips. Each call reads the chip state
 * at that index, so the index must lie within items. It draws a chip whose bold text and border
 * colour mark the selected entry, and feeds clicks and size reports back into the caller's shared
 * state.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import melnotro.filter.LeagueChipState
import melnotro.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ChipItemContent(
    items: List<LeagueChipState>,
    selectedChipWidth: MutableState<Int>,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Chip(
        onClick = {
            item.onClick.invoke()
            coroutineScope.launch {
                // The item's own handler runs first. The scroll back to item 0 is then launched in
                // the caller's scope, so the row returns to its start whichever chip was tapped.
                listState.animateScrollToItem(0)
            }
        },
        modifier = Modifier.onSizeChanged {
            // Only a selected chip writes its measured pixel width into the shared state.
            // Unselected chips leave it untouched, so it holds the latest width reported by a
            // selected chip.
            if (item.isSelected) {
                selectedChipWidth.value = it.width
            }
        },
        content = {
            Text(
                text = item.title,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = AppTheme.colors.chipText,
                fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Normal
            )
        },
        colors = ChipDefaults.chipColors(
            backgroundColor = AppTheme.colors.chipBackground
        ),
        border = BorderStroke(
            1.dp,
            if (item.isSelected) {
                // A selected chip gets the light border, and every other chip gets the regular
                // stroke colour.
                AppTheme.colors.light
            } else {
                AppTheme.colors.chipStroke
            }
        ),
    )
}
