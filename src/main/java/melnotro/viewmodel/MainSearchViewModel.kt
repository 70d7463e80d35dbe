package melnotro.viewmodel

import android.os.IBinder
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.MainSearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import melnotro.dispatchers.AppDispatchers

/**
 * The search screen: each typed query runs through [MainSearchRepository], whose state flow the
 * screen shows; a chosen result is kept in the search history. A newer query cancels the search
 * of the older one.
 */
class MainSearchViewModel(
    private val dispatchers: AppDispatchers,
    private val repository: MainSearchRepository,
    private val keyboardRepository: KeyboardRepository,
) : ViewModel() {

    /** Feeds the typed text of a [SearchView] to the view model. */
    class QueryListener(private val viewModel: MainSearchViewModel) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            viewModel.search(query)
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            viewModel.search(newText)
            return true
        }
    }

    /** The last query searched, null before the first. */
    var query: String? = null
        private set

    val searchResultsFlow = repository.historyFlow

    private var searchJob: Job? = null

    fun search(query: String?) {
        if (query == this.query && searchJob != null) return
        this.query = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatchers.main) { repository.loadHistory(query) }
    }

    fun select(item: SearchResultItem) {
        viewModelScope.launch(dispatchers.main) { repository.addToHistory(item, MAX_HISTORY_ENTRIES) }
    }

    fun onFocusGained(view: View) = keyboardRepository.showKeyboard(view)

    fun onFocusLost(windowToken: IBinder) = keyboardRepository.hideKeyboard(windowToken)

    private companion object {
        const val MAX_HISTORY_ENTRIES = 10
    }
}
