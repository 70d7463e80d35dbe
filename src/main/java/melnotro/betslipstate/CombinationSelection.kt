package melnotro.betslipstate

/** The combination rows the user ticked in the combinations section, by their index. */
data class CombinationSelection(val selectedIndexes: Set<Int> = emptySet())
