package melnotro.chipstyle

/** One chip of a chip text field, known by its [title]. */
data class ChipStyleItem(val title: String)
