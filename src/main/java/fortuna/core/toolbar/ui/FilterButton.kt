/*
 * Draws the toolbar's filter icon in one of three looks for the state it is given and passes taps
 * to onClick.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melnotro.resources.Drawables
import melnotro.theme.FortunaTheme

/**
 * The toolbar filter button. HIDDEN draws nothing; FILTERED (filters applied) tints the icon with the accent
 * colour, DEFAULT draws it plain.
 */
@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    filterButtonState: FilterButtonState,
    onClick: () -> Unit,
) {
    // Returning before IconButton means a hidden button takes no space and receives no taps.
    if (filterButtonState == FilterButtonState.HIDDEN) return
    IconButton(
        modifier = modifier,
        onClick = onClick,
    ) {
        // A 22 dp icon inside the IconButton's own touch area; only FILTERED changes the tint, and
        // every other visible state draws white.
        Icon(
            modifier = Modifier.size(22.dp),
            painter = painterResource(Drawables.leaguesFilterIcon),
            tint = if (filterButtonState == FilterButtonState.FILTERED) FortunaTheme.colors.accent else Color.White,
            contentDescription = null,
        )
    }
}
