package fortuna.core.compose.ui.ods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.theme.AppTheme

/**
 * A labelled selector row that shows the selected value and opens the choice on click
 * (the bet slip's odd-changes setting), with the choices under it while it is open.
 */
object DropdownSelector {

    /** [options]: the choices shown under the row (while it is open), each its title and what choosing it does. */
    data class State(
        val label: String,
        val selected: String,
        val onClick: () -> Unit,
        val options: List<Pair<String, () -> Unit>> = emptyList(),
    )

    @Composable
    fun Content(
        modifier: Modifier,
        state: State,
    ) {
        Column(modifier) {
            Selected(Modifier.fillMaxWidth(), state)
            state.options.forEach { (title, onChoose) ->
                Text(
                    text = title,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.onSurface,
                    modifier = Modifier.fillMaxWidth().clickable { onChoose() }.padding(horizontal = 12.dp, vertical = 8.dp),
                )
            }
        }
    }

    @Composable
    private fun Selected(modifier: Modifier, state: State) {
        Row(
            modifier = modifier
                .clickable { state.onClick() }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = state.label, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            Text(text = state.selected, style = AppTheme.typography.body, color = AppTheme.colors.onSurface)
        }
    }
}
