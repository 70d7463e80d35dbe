package fortuna.feature.evlaFen.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnotro.filter.FilterButtonState

/**
 * The filter button beside the time filter of an arena list. An active filter shows a badge, with
 * the number of set filters when there is one.
 */
@Composable
fun FilterButton(
    filterButtonState: FilterButtonState,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = filterButtonState.onClick, modifier = modifier) {
        BadgedBox(
            badge = {
                if (filterButtonState.isActive) {
                    Badge {
                        if (filterButtonState.count > 0) Text(filterButtonState.count.toString())
                    }
                }
            },
        ) {
            Icon(imageVector = Icons.Filled.List, contentDescription = null)
        }
    }
}
