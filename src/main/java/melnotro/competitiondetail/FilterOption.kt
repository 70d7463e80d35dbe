package melnotro.competitiondetail

/** One choice of a filter bar on the competition screen; onClick selects it. */
data class FilterOption(
    val id: String,
    val label: String,
    val isChecked: Boolean,
    val onClick: () -> Unit,
)
