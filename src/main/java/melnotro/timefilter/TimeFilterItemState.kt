package melnotro.timefilter

/** One time span chip: its label, whether it is the selected span, and what a tap does. */
data class TimeFilterItemState(
    val text: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
