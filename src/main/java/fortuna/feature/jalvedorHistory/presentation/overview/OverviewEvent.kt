package fortuna.feature.jalvedorHistory.presentation.overview

/**
 * One-off events of the history overview; the screen shows ShowSnackbar's state in its snackbar
 * host until the view model clears it.
 */
sealed interface OverviewEvent {
    data class ShowSnackbar(val state: Any) : OverviewEvent
}
