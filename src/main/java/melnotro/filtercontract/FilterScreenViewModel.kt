package melnotro.filtercontract

import kotlinx.coroutines.flow.Flow
import melnotro.filterscreen.FilterScreenState

/** What a filter screen shows ([state]) and the two actions of its toolbar. */
interface FilterScreenViewModel {
    val state: Flow<FilterScreenState>

    fun onClearFiltersClicked()

    fun onCloseClicked()
}
