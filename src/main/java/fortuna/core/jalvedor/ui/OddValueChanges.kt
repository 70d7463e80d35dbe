/*
 * Wraps a dropdown selector as a section whose State holds only the dropdown state, which Content
 * passes straight through with the modifier.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.ods.DropdownSelector

object OddValueChanges {


    data class State(
        val dropdown: DropdownSelector.State,
    )

    @Composable
    fun Content(
        modifier: Modifier,
        state: State,
    ) {
        DropdownSelector.Content(modifier, state.dropdown)
    }
}
