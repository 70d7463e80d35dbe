/*
 * Builds and updates the state of a league filter for one sport. On creation it fills a state with
 * translated labels and empty lists. It then combines the saved per-sport selections with the live
 * leagues on a background dispatcher, and rebuilds the league rows each time either source emits.
 * Each row carries a click handler that toggles it through selectLeague or unselectLeague; these
 * swap that row's flag and handler and adjust selectedLeagues, while clearLeagues deselects every
 * row. The confirm button and the exposed saveResult hand a selection to selectLeagues, which
 * passes it to UpdateSportsUseCase.
 */
package fortuna.feature.live.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import melnotro.solvato.LiveLeague
import melnotro.sports.GetLeaguesUseCase
import melnotro.sports.GetSportsUseCase
import melnotro.sports.UpdateSportsUseCase
import app.solvato.SolvaTo
import app.ui.state.LeagueState
import app.ui.state.LeaguesFilterState
import app.dispatch.Localiser
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LeaguesFilterViewModel(
    private val observeSolvaTo: GetSportsUseCase,
    private val observeLiveLeagues: GetLeaguesUseCase,
    private val updateSolvaTo: UpdateSportsUseCase,
    private val string: Localiser,
    private val sportId: String,
) : ViewModel() {

    /**
     * Holds null until init assigns the first state; the handlers below copy whatever state is
     * present and leave a null one as it is.
     */
    private val mutableState = MutableStateFlow<LeaguesFilterState?>(null)
    val state: StateFlow<LeaguesFilterState?> = mutableState

    init {
        // The state must exist before collection starts, because the combine result is applied
        // to the current state and yields null while it is unset.
        mutableState.value = LeaguesFilterState(
            title = string.translate(StringKey.LIVE_FILTER_BY_LEAGUE),
            clearLabel = string.translate(StringKey.LIVE_FILTER_CLEAR_ALL)
                .uppercase(),
            confirmButton = ButtonState(
                string.translate(StringKey.LIVE_FILTER_CONFIRM).uppercase(),
                // Confirming saves the current selection for this sport.
                onClick = { state.value?.let { selectLeagues(sportId, it.selectedLeagues) } },
            ),
            overflowCount = null,
            selectedLeagues = persistentListOf(),
            leagues = persistentListOf(),
            clearAll = ::clearLeagues,
            saveResult = ::selectLeagues,
        )
        // Each pair of emissions becomes a function from the current state to the next one. That
        // function is applied inside update against the latest state, so row toggles made in
        // between are kept.
        viewModelScope.launch {
            (observeSolvaTo.getSports() as Flow<Map<String, SolvaTo>>)
                .combine(observeLiveLeagues.getLeagues() as Flow<Map<String, List<LiveLeague>>>) { selectedLeagues, allLeagues ->
                    { current: LeaguesFilterState? -> current?.let { state ->
                        // The saved filters only supply the selection while nothing is selected yet
                        val selected = (state.selectedLeagues.takeUnless { it.isEmpty() }
                            ?: selectedLeagues[sportId]
                                ?.selectedLeagues?.filterIsInstance<LiveLeague>()?.map { league ->
                                    LeagueState(
                                        name = league.id,
                                        selected = true,
                                        onClick = { unselectLeague(league.id) },
                                    )
                                } ?: emptyList())

                        // Example: the live leagues for this sport are A, B and C, nothing is
                        // selected yet, and the saved leagues are B. Then selected becomes [B],
                        // and the rows are A unselected, B selected and C unselected.
                        state.copy(
                            selectedLeagues = selected.toImmutableList(),
                            leagues = allLeagues[sportId]?.map { league ->
                                val isSelected = selected.any { it.name == league.id }

                                // The click handler is fixed by isSelected when the row is built;
                                // the toggle functions replace it on the clicked row, so the next
                                // click does the opposite.
                                LeagueState(
                                    name = league.id,
                                    selected = isSelected,
                                    onClick = {
                                        if (isSelected) {
                                            unselectLeague(league.id)
                                        } else {
                                            selectLeague(league.id)
                                        }
                                    },
                                )
                            }?.toImmutableList() ?: persistentListOf(),
                        )
                    } }
                }.flowOn(Dispatchers.Default).collectLatest { result ->
                    mutableState.update { result(it) }
                }
        }
    }

    private fun clearLeagues() {
        // Every row is rebuilt unselected with a handler that selects it, so the next click on any
        // row adds it back.
        val leagues = mutableState.value?.leagues?.map { league ->
            league.copy(selected = false, onClick = { selectLeague(league.name) })
        } ?: emptyList()
        mutableState.update {
            mutableState.value?.copy(
                selectedLeagues = persistentListOf(),
                leagues = leagues.toImmutableList(),
            )
        }
    }

    /**
     * Marks the row named leagueId as selected and appends that row to selectedLeagues. Example:
     * with selectedLeagues [B], clicking row A gives rows A and B selected and selectedLeagues [B,
     * A].
     */
    private fun selectLeague(leagueId: String) {
        val leagues = mutableState.value?.leagues?.map { league ->
            if (league.name == leagueId) {
                league.copy(
                    selected = true,
                    onClick = { unselectLeague(leagueId) })
            } else {
                league
            }
        } ?: emptyList()
        val selected = mutableState.value?.selectedLeagues?.toMutableList() ?: mutableListOf()
        // first needs a row with this name in leagues and throws NoSuchElementException otherwise;
        // the row appended is the updated one, already marked selected.
        selected.add(leagues.first { it.name == leagueId })
        mutableState.update {
            mutableState.value?.copy(
                selectedLeagues = selected.toImmutableList(),
                leagues = leagues.toImmutableList(),
            )
        }
    }

    /**
     * Reverses selectLeague: the named row becomes unselected with a handler that selects it, and
     * every entry with that name is dropped from selectedLeagues.
     */
    private fun unselectLeague(leagueId: String) {
        val leagues = mutableState.value?.leagues?.map { league ->
            if (league.name == leagueId) {
                league.copy(
                    selected = false,
                    onClick = { selectLeague(leagueId) },
                )
            } else {
                league
            }
        } ?: emptyList()
        val selected = mutableState.value?.selectedLeagues?.filter { it.name != leagueId } ?: emptyList()
        mutableState.update {
            mutableState.value?.copy(
                selectedLeagues = selected.toImmutableList(),
                leagues = leagues.toImmutableList(),
            )
        }
    }

    /**
     * The first parameter receives sportId from the confirm button. Each row name becomes a
     * LiveLeague, and the rows' selected flags are not read.
     */
    private fun selectLeagues(leagueId: String, leagues: List<LeagueState>) {
        updateSolvaTo.setLeagues(
            leagueId,
            leagues.map { LiveLeague(it.name) }.toImmutableList(),
        )
    }
}
