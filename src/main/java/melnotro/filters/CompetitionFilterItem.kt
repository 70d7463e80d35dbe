package melnotro.filters

/** One competition offered by a sport's live league filter, by its shown name. */
data class CompetitionFilterItem(val text: String)
