package fortuna.feature.jalvedor.presentation

/** The bonus detail as the view model holds it: the sheet content and what runs when it is closed. */
sealed interface JalvedorUiState {
    data class Content(val state: fortuna.feature.jalvedor.ui.JalvedorUiState, val onEvent: () -> Unit) : JalvedorUiState
}
