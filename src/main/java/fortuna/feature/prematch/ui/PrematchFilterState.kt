package fortuna.feature.prematch.ui

import melnotro.filter.Filter
import melnotro.filter.FilterId

/** The market filter bar of a prematch match detail: hidden, or its filters with the selected one. */
sealed interface PrematchFilterState {
    data class Available(
        val filters: List<Filter>,
        val selectedId: FilterId,
    ) : PrematchFilterState

    data object Hidden : PrematchFilterState
}
