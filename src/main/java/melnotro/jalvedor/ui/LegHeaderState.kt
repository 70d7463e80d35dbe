package melnotro.jalvedor.ui

/**
 * The header row above a group of jalvedor legs; the id keys the row in the jalvedor list.
 */
data class LegHeaderState(
    val id: String,
)
