package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.timefilter.TimeFilterState

/**
 * The time span chips of an arena list: one chip per span, the selected one highlighted; a tap
 * runs the item's onClick, which selects that span and reloads the list.
 */
@Composable
fun TimeFilter(
    filter: TimeFilterState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        filter.items.forEach { item ->
            FilterChip(
                selected = item.isSelected,
                onClick = item.onClick,
                label = { Text(item.text) },
            )
        }
    }
}
