package melnotro.viewmodels

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.core.config.data.Configuration

/** The matches screen's view model over the matches repository and the app configuration (MatchesViewModelFactory). */
class MatchesViewModel(
    private val matchesRepository: MatchesRepository,
    private val configuration: Configuration,
) : ViewModel()
