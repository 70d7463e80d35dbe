package melnotro.chips

import melnotro.timefilter.TimeFilterItemState

/** The leaderboard's time span chips and whether a filter (a username filter) is set besides them. */
data class SegmentationChips(
    val items: List<TimeFilterItemState>,
    val isFilterActive: Boolean,
)
