package fortuna.feature.jalvedor.ui

/**
 * What the bet confirmation sheet shows: the placement still running, failed, or completed.
 */
sealed interface ConfirmationContent {
    data object InProgress : ConfirmationContent

    data object Failed : ConfirmationContent

    data object Completed : ConfirmationContent
}
