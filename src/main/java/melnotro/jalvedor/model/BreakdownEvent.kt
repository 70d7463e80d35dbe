package melnotro.jalvedor.model

/**
 * Asks the screen to show the breakdown table of the jalvedor's combinations.
 */
data class BreakdownEvent(
    val state: TableState,
)
