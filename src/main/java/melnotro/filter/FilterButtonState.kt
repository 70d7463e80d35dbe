package melnotro.filter

/**
 * The filter button of an arena list: how many filters are set, whether any is active (the button
 * is then highlighted), and what a tap does (opens the filter screen).
 */
data class FilterButtonState(
    val count: Int,
    val isActive: Boolean,
    val onClick: () -> Unit,
)
