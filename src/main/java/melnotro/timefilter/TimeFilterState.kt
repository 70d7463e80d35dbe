package melnotro.timefilter

/**
 * The time span chips above an arena list (top tickets, top bettors); one item per span, the
 * selected one marked.
 */
data class TimeFilterState(val items: List<TimeFilterItemState>)
