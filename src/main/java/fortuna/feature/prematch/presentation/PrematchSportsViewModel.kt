/*
 * Backs a prematch sports list: combines observed sport groups with the selected filter, narrowing
 * events to those loaded for that filter unless it is the default one, and publishes display
 * models through sports and loading flows. A pin click changes the favourite for a signed-in user;
 * otherwise it stores the sport id and hands a launcher to navigation so resumePendingPinClick can
 * retry later. refreshSports raises loading and sets the refresh flag, and loading falls back to
 * false on the next list the combined flow collects.
 */
package fortuna.feature.prematch.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.feature.prematch.domain.usecase.GetPrematchFiltersUseCase
import fortuna.feature.prematch.domain.usecase.ObservePrematchSportsUseCase
import fortuna.feature.prematch.domain.usecase.UpdateFavoriteSportsUseCase
import melnotro.auth.UserState
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.icon.IconState
import melnotro.numberformat.NumberFormatter
import app.prematch.GetSportUseCase
import app.prematch.SetPrematchFlagUseCase
import melnotro.prematchui.JalvedorActions
import melnotro.sports.SportEvent
import melnotro.sports.SportGroup
import melnotro.sportsui.EventModel
import melnotro.sportsui.SportGroupModel
import app.content.UserFlowAccessor
import app.dispatch.Localiser
import app.logging.BrandProvider
import fortuna.core.brand.model.Brand
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PrematchSportsViewModel(
    private val navigation: JalvedorActions,
    private val observeUser: UserFlowAccessor,
    private val updateFavoriteSports: UpdateFavoriteSportsUseCase,
    private val refreshPrematchSports: SetPrematchFlagUseCase,
    private val numberFormat: NumberFormatter,
    getPrematchFilters: GetPrematchFiltersUseCase,
    observePrematchSports: ObservePrematchSportsUseCase,
    getFilteredPrematchSports: GetSportUseCase,
    initialFilter: String?,
    localiser: Localiser,
    loadBrand: BrandProvider,
) : ViewModel() {

    /** The tab's toolbar title. */
    val title: String = localiser.translate(StringKey.PREMATCH_TITLE)

    /** The brand the screen's theme takes; read once, when the view model is made. */
    val isDarkTheme: Brand = loadBrand.loadBrand()

    companion object {
        // DEFAULT_FILTER skips filtering entirely; TODAY is the starting filter when no initial
        // filter is given.
        private val DEFAULT_FILTER = FilterId("filter_default")
        private val TODAY = FilterId("today")
    }

    /**
     * Holds a sport a signed-out user tried to pin, until resumePendingPinClick consumes it.
     */
    private var pendingSportId: String? = null

    val filters: Flow<List<Filter>> = getPrematchFilters(DEFAULT_FILTER)

    private val sportsState = MutableStateFlow<List<SportGroupModel>>(emptyList())
    val sports: Flow<List<SportGroupModel>> = sportsState

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    /**
     * A null initialFilter falls back to TODAY.
     */
    private val filterState = MutableStateFlow(initialFilter?.let { FilterId(it) } ?: TODAY)
    val filter: StateFlow<FilterId> = filterState

    init {
        // Starts with the flag false; only refreshSports sets it back to true.
        refreshPrematchSports.setFlag(false)

        viewModelScope.launch(Dispatchers.Default) {
            // Recomputes whenever either the sport groups or the filter emits, off the main
            // thread, because each non-default emission calls loadSportEvents and matches events
            // by id.
            combine(observePrematchSports.observe(), filterState) { sports: List<SportGroup>, filter: FilterId ->
                if (filter == DEFAULT_FILTER) {
                    sports.map { it.mapSportGroup() }
                } else {
                    // Keep only events present in the filtered result, taking their counts from it
                    val filteredEvents = getFilteredPrematchSports.loadSportEvents(filter)
                    // Example: events a (count 5) and b (count 3) with a filtered result holding
                    // only a (count 2) give a group with just a, count 2; groups left with no
                    // events are dropped.
                    sports.map { sport ->
                        val filteredSport = sport.events.mapNotNull { event ->
                            filteredEvents.find { it.id == event.id }?.let { event.copy(count = it.count) }
                        }
                        SportGroup(sport.name, filteredSport)
                    }.filter { it.events.isNotEmpty() }
                        .map { it.mapSportGroup() }
                }
            }
                .collect { sports ->
                    loadingState.value = false
                    // Loading is cleared first, so any new list ends a pending refresh.
                    sportsState.value = sports
                }
        }
    }

    /**
     * The count becomes a display string through numberFormat; extraData is always null.
     */
    private fun SportEvent.mapEvent() = EventModel(
        id = id,
        name = name,
        favorite = favorite,
        count = numberFormat.formatInt(count),
        icon = icon,
        extraData = null
    )

    private fun SportGroup.mapSportGroup() = SportGroupModel(
        name = name,
        events = events.map { it.mapEvent() }
    )

    fun selectFilter(filter: Filter) {
        // A new id makes the combined flow rebuild the list for that filter.
        filterState.value = filter.id
    }

    fun navigateToSport(sportId: String, sportName: String, sportIcon: IconState) {
        // sportIcon must be an IconState.DrawableIcon or the cast throws; the current filter's raw
        // value goes along.
        navigation.updateStake(sportId, sportName, (sportIcon as IconState.DrawableIcon).resId, filter.value.value)
    }

    fun onPinClick(
        sportId: String,
        isFavorite: Boolean,
        launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>?,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        viewModelScope.launch(dispatcher) {
            // Only the current user state is read, not later changes.
            if (observeUser.userFlow.first() is UserState.User) {
                // Sends the opposite of isFavorite, so a click toggles the pin.
                updateFavoriteSports.updateFavoriteSports(sportId, !isFavorite)
            } else if (launcher != null) {
                // The id is kept so the pin can be resumed once the launched flow returns.
                pendingSportId = sportId
                navigation.dispatchEvent(launcher)
            } else {
                // Signed out with no launcher, as in a resumed call, drops the pending pin rather
                // than asking again.
                pendingSportId = null
            }
        }
    }

    fun resumePendingPinClick() {
        pendingSportId?.let { sportId ->
            onPinClick(sportId, false, null)
            // Cleared at once; the launched call already holds sportId.
            pendingSportId = null
        }
    }

    fun refreshSports() {
        // Shows loading until the combined flow next delivers a list.
        loadingState.value = true
        refreshPrematchSports.setFlag(true)
    }
}
