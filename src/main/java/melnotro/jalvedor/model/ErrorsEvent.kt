package melnotro.jalvedor.model

/**
 * Asks the screen to show the breakdown table of winnings by number of errors.
 */
data class ErrorsEvent(
    val state: TableState,
)
