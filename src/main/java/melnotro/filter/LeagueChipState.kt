package melnotro.filter

/** One chip of a live filter row: its label, whether it is selected, and what a tap does. */
data class LeagueChipState(
    val title: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
