package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import evlafen.presentation.InspirationWidgetInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.dialog.DismissAction
import melnotro.inspiration.InspirationWidgetState

/**
 * Stand-in: the ticket arena's inspirations widget (tipsters' tickets with their avatars) has no
 * ticket source in the tree (its tickets repository and state mapper are missing), so this view
 * model never has widget state: [state] stays null and the widget draws nothing, and no bottom
 * sheet is ever opened ([stateFlow] stays null). [inspirationWidgetInput] says whether the widget
 * links to the ticket arena.
 */
class InspirationsViewModel(
    val inspirationWidgetInput: InspirationWidgetInput,
) : ViewModel() {
    private val widgetState = MutableStateFlow<InspirationWidgetState?>(null)
    val state: Flow<InspirationWidgetState?> = widgetState

    private val bottomSheetState = MutableStateFlow<DismissAction?>(null)
    val stateFlow: StateFlow<DismissAction?> = bottomSheetState
}
