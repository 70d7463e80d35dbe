package melnotro.chipstyle

/** The chips a chip text field shows, in order. */
data class ChipStyleList(val list: List<ChipStyleItem>)
