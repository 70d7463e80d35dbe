package fortuna.feature.prematch.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.Localiser
import app.prematch.GetConfigUseCase
import app.prematch.SetPrematchFlagUseCase
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.feature.prematch.domain.usecase.GetPrematchFiltersUseCase
import fortuna.feature.prematch.domain.usecase.GetPrematchLeaguesUseCase
import fortuna.feature.prematch.domain.usecase.UpdateFavoriteSportsUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.leagues.mapSportId
import melnotro.numberformat.NumberFormatter
import melnotro.prematchui.JalvedorActions
import melnotro.sport.Competition

/**
 * The leagues (competitions) of one prematch sport under a time filter, for the ticket kind the
 * screen was opened on. The screen starts on initialDayOfWeek as its filter and on the category
 * initialCategoryId; the other dependencies are those the leagues screen acts through.
 */
class PrematchLeaguesViewModel(
    private val navigation: JalvedorActions,
    private val string: Localiser,
    private val getPrematchLeagues: GetPrematchLeaguesUseCase,
    getPrematchFilters: GetPrematchFiltersUseCase,
    private val updateFavoriteSports: UpdateFavoriteSportsUseCase,
    private val refreshPrematchSports: SetPrematchFlagUseCase,
    val selectedTicketKind: String,
    private val initialSportId: String,
    val initialCategoryId: Int,
    initialDayOfWeek: String,
    private val numberFormat: NumberFormatter,
    private val getPrematchConfig: GetConfigUseCase,
    private val remoteConfig: RemoteConfigRepository,
) : ViewModel() {

    private val filterState = MutableStateFlow(FilterId(initialDayOfWeek))
    val filter: StateFlow<FilterId> = filterState

    val filters: Flow<List<Filter>> = getPrematchFilters(FilterId(initialDayOfWeek))

    private val leaguesState = MutableStateFlow<List<Competition>>(emptyList())
    val leagues: StateFlow<List<Competition>> = leaguesState

    private var loadJob: Job? = null

    init {
        refresh()
    }

    fun selectFilter(filter: Filter) {
        filterState.value = filter.id
        refresh()
    }

    /** A competition opens its matches, on the selected filter. */
    fun openCompetition(competition: Competition) {
        navigation.addSelection(initialSportId, competition.leagueId, competition.id.value, competition.name, null, null, filterState.value)
    }

    /** Reloads the leagues under the selected filter; a failed load shows none. */
    fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            leaguesState.value = runCatching { getPrematchLeagues(mapSportId(initialSportId), filterState.value) }
                .getOrElse { if (it is CancellationException) throw it else emptyList() }
        }
    }
}
