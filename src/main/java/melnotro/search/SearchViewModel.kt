package melnotro.search

import androidx.lifecycle.ViewModel
import melnotro.filter.FilterId
import melnotro.scoreboard.callbacks.JalvedorEventHandler

/** The toolbar search button: opens the search screen, with a filter chosen in advance when one is given. */
class SearchViewModel(
    private val navigation: JalvedorEventHandler,
) : ViewModel() {
    fun navigateToSearchFeature(preSelectedFilterId: FilterId?) {
        navigation.handle(preSelectedFilterId)
    }
}
