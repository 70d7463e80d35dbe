/*
 * Drives a filter screen for ticket lists. The saved filters seed a set of editable state flows.
 * Each flow is mapped into a slider, chip group or searchable text field, and the visible ones are
 * combined into one FilterScreenState. Search text is debounced into repository page requests, and
 * the observed results come back as dropdown suggestions. Any change recomputes the apply button
 * text from a Filters snapshot built from the current state values; Continue applies that
 * snapshot, while Clear resets every value and applies full ranges. Property initializers and init
 * blocks run in declaration order, so each init block sits below the flows it reads.
 */
package fortuna.feature.ticketArena.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import fortuna.core.filter.ui.filter.DropdownElement
import fortuna.core.filter.ui.filter.IconSource
import fortuna.core.filter.ui.filter.LeadingContent
import fortuna.core.localisation.domain.StringKey
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.evlaFen.data.SearchTypeDto
import fortuna.feature.ticketArena.data.search.SearchSportRequest
import fortuna.feature.ticketArena.data.search.SearchSportsRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRequest
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.base.list.ApplyBaseFilterUseCase
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.LoadBaseFilterUseCase
import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentationUseCase
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import fortuna.feature.ticketArena.model.SearchType
import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import melnotro.applybutton.ApplyButtonState
import melnotro.applybutton.LoadApplyButtonTextUseCase
import melnotro.chips.FilterChip
import melnotro.filtercontract.FilterScreenViewModel
import melnotro.filterflow.showIf
import melnotro.oddsteps.OddsPresetA as JalvedorRangeUseCase
import melnotro.oddsteps.OddsPresetB as LoadLegsRangeUseCase
import melnotro.filterscreen.CloseFilterActivityUseCase
import melnotro.filterscreen.FilterScreenState
import melnotro.hoticon.HotUserIcon
import melnotro.hotuser.IsHotUserEnabledUseCase
import melnotro.hotuser.ObserveAvatarListUseCase
import melnotro.inspirations.MapInspirationsUseCase
import kotlinx.coroutines.Dispatchers
import melnotro.numberformat.NumberFormatter
import melnotro.common.orZero
import melnotro.common.toDoubleOrZero
import melnotro.sporticons.SportIconProvider
import melnotro.strings.StringProvider
import melnotro.configuration.ArenaJalvedorEditor as LoadEvlaFenConfigurationUseCase
import melnotro.evlafen.EvlaFenAnalyticsController
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType

/**
 * Base view model for the filter screen; the constructor takes every use case and repository, and
 * the FilterConfiguration flags decide which of the eight filter elements are shown.
 */
@Suppress("LargeClass")
abstract class BaseFilterViewModel(
    private val string: StringProvider,
    private val closeFilterActivity: CloseFilterActivityUseCase,
    private val applyBaseFilter: ApplyBaseFilterUseCase,
    private val searchSportsRepository: SearchSportsRepository,
    private val searchUsersRepository: SearchUsersRepository,
    loadBaseFilter: LoadBaseFilterUseCase,
    observeSegmentation: ObserveSegmentationUseCase,
    jalvedorRange: JalvedorRangeUseCase,
    loadLegsRange: LoadLegsRangeUseCase,
    loadEvlaFenConfiguration: LoadEvlaFenConfigurationUseCase,
    private val sportIconProvider: SportIconProvider,
    private val filterConfiguration: FilterConfiguration,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val evlaFenOrigin: EvlaFenOrigin,
    private val mapInspirations: MapInspirationsUseCase,
    private val numberFormat: NumberFormatter,
    baseLoadApplyButtonText: LoadApplyButtonTextUseCase,
    private val reloadAvatarListOnChange: ReloadAvatarListOnChangeUseCase,
    observeAvatarList: ObserveAvatarListUseCase,
    private val isHotUserEnabled: IsHotUserEnabledUseCase,
) : ViewModel(),
    FilterScreenViewModel {
    /**
     * The saved filters are read once, at construction; they only seed the initial state values
     * below and are not observed afterwards.
     */
    private val segmentation = loadBaseFilter().filters

    private val evlaFenConfiguration = loadEvlaFenConfiguration()
    /**
     * Shown in place of a number when a slider end lies above its cap; the max state flows store
     * it as text.
     */
    internal val maxText = string.getString(StringKey.TICKET_ARENA_FILTER_MAX)

    /**
     * The first and last entries give the slider bounds and serve as defaults whenever a saved
     * range is missing or a stored text does not parse.
     */
    private val jalvedorRange = jalvedorRange()
    private val legsRange = loadLegsRange()

    /**
     * The slider state holds text. The initial value comes from the saved range, or from the start
     * of jalvedorRange when none is saved, with two decimals.
     */
    private val oddsMinState =
        MutableStateFlow(
            segmentation.oddsRange?.start?.formatNumber(true)
                ?: this.jalvedorRange.first().formatNumber(true),
        )

    /**
     * The text is stored rather than the number. Ends above 101.0 are kept as maxText, so parsing
     * later yields jalvedorRange.last(). For example, 101.0 becomes "101.00" and 150.0 becomes
     * maxText.
     */
    private val oddsMaxState =
        MutableStateFlow(
            segmentation.oddsRange?.endInclusive
                ?.formatFloatWithMax(
                    101.0,
                    maxText,
                    true,
                )
                ?: this.jalvedorRange.last().formatFloatWithMax(
                    101.0,
                    maxText,
                    true,
                ),
        )

    /**
     * Leg counts use the "#.##" pattern, so 2.0 is stored as "2" rather than "2.00".
     */
    private val legsMinState =
        MutableStateFlow(
            segmentation.legsRange?.start?.formatNumber(false)
                ?: legsRange.first().formatNumber(false),
        )
    /**
     * The leg cap is 11.0: a saved end of 11.0 becomes "11", and 12.0 becomes maxText.
     */
    private val legsMaxState =
        MutableStateFlow(
            segmentation.legsRange?.endInclusive?.formatFloatWithMax(
                11.0,
                maxText,
            ) ?: legsRange.last().formatFloatWithMax(
                11.0,
                maxText,
            ),
        )

    /**
     * Holds every selected type; more than one may be selected, and selections that have no
     * matching chip in the configuration still stay in the list.
     */
    private val jalvedorStateState = MutableStateFlow(segmentation.types ?: emptyList())
    /**
     * Holds the selected last-leg playing times, which may be more than one.
     */
    private val placementFilterState = MutableStateFlow(segmentation.lastLegStarts ?: emptyList())
    /**
     * This holds segmentation.jalvedorState as a list of at most one item.
     */
    private val settlementStatusState = MutableStateFlow(listOfNotNull(segmentation.jalvedorState))
    /**
     * Holds segmentation.placementFilter as a list of at most one item; the placement chips keep
     * that limit by replacing, not adding.
     */
    private val ticketStateState = MutableStateFlow(listOfNotNull(segmentation.placementFilter))

    /**
     * Rebuilds the odds slider whenever either end text changes. The mutable flows are passed
     * along with the current texts, and the label above 101.0 reads as maxText.
     */
    private val jalvedorTotalOddState =
        combine(oddsMinState, oddsMaxState) { minState, maxState ->
            FilterType.Slider.create(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_ODDS),
                values = this.jalvedorRange,
                selection = FilterType.Slider.Companion.Selection(minState, maxState),
                minState = oddsMinState,
                maxState = oddsMaxState,
                isHalfStep = true,
                maxText = maxText,
                numberFormat = numberFormat,
                sliderValueLabel = { value: Double -> value.formatFloatWithMax(101.0, maxText, true) },
            )
        }

    /**
     * Selected sports and leagues start from the saved filters and feed both the chips and the
     * dropdown check marks.
     */
    private val selectedSportsLeaguesState = MutableStateFlow(segmentation.sportsLeagues)
    private val selectedUsersState = MutableStateFlow(segmentation.users)

    // Emits an empty result first so that the combined states render before any search was made.
    private val sportsLeaguesAutocompleteSuggestions =
        searchSportsRepository.observe()
            .flowOn(Dispatchers.IO)
            .onStart { emit(null) }
            .map { it.orEmpty() }
    /**
     * Uses the same null-first start as the sports suggestions; the hot-user reload in the second
     * init also observes this flow.
     */
    private val usersAutocompleteSuggestions =
        searchUsersRepository.observe()
            .flowOn(Dispatchers.IO)
            .onStart { emit(null) }
            .map { it.orEmpty() }

    /**
     * Holds the raw text typed into the field; it is shown as typed and also drives the debounced
     * search below.
     */
    private val sportsSearchText = MutableStateFlow("")
    private val usersSearchText = MutableStateFlow("")

    /**
     * This block must stay below the two search text flows, because initializers run top to bottom
     * and the flows would otherwise still be null here.
     */
    init {
        // mapLatest cancels the pending delay whenever new text arrives, so typing "a" and then
        // "ab" within 500 ms requests only "ab". Because StateFlow replays its value, the initial
        // empty text is also requested once, after 500 ms. Results reach the screen through
        // observe(), not through this flow.
        sportsSearchText.mapLatest {
            delay(500)
            searchSportsRepository.requestFirstPage(
                SearchSportRequest(
                    it,
                    listOf(SearchTypeDto.SPORT),
                ),
            )
        }.launchIn(viewModelScope)

        // Uses the same 500 ms debounce as the sports search, with the user request carrying only
        // the text.
        usersSearchText.mapLatest {
            delay(500)
            searchUsersRepository.requestFirstPage(SearchUsersRequest(it))
        }.launchIn(viewModelScope)
    }

    /**
     * The legs slider works like the odds slider but uses whole steps and an 11.0 cap for its
     * maxText label.
     */
    private val numberOfLegsState =
        combine(legsMinState, legsMaxState) { minState, maxState ->
            FilterType.Slider.create(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_LEGS),
                values = this.legsRange,
                selection = FilterType.Slider.Companion.Selection(minState, maxState),
                minState = legsMinState,
                maxState = legsMaxState,
                isHalfStep = false,
                maxText = maxText,
                numberFormat = numberFormat,
                sliderValueLabel = { value: Double -> value.formatFloatWithMax(11.0, maxText) },
            )
        }

    /**
     * Builds one chip per configured type. A click toggles that type, using the list captured in
     * this emission, which is current because every change re-emits and rebuilds the options.
     */
    private val typeState =
        jalvedorStateState.map { selectedTypes ->
            FilterType.Chips(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE),
                options =
                    evlaFenConfiguration.jalvedorTypes.map { type ->
                        FilterType.Chips.Option(
                            text = type.name,
                            isSelected = selectedTypes.contains(type),
                            onClick = {
                                jalvedorStateState.value =
                                    if (selectedTypes.contains(type)) selectedTypes - type else selectedTypes + type
                            },
                        )
                    },
            )
        }

    /**
     * An option's index doubles as its day offset, so option 0 is labelled for today, option 1 for
     * tomorrow, and so on; the selection stores the playing time itself.
     */
    private val lastLegStartState =
        placementFilterState.map { selectedPlayingTimes ->
            FilterType.Chips(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME),
                options =
                    evlaFenConfiguration.playingTimes.mapIndexed { addDays, playingTime ->
                        FilterType.Chips.Option(
                            text = formatUntilDay(addDays),
                            isSelected = selectedPlayingTimes.contains(playingTime),
                            onClick = {
                                placementFilterState.value =
                                    if (selectedPlayingTimes.contains(playingTime)) {
                                        selectedPlayingTimes - playingTime
                                    } else {
                                        selectedPlayingTimes + playingTime
                                    }
                            },
                        )
                    },
            )
        }

    /**
     * Works as a single choice: clicking the selected state clears the list, and clicking another
     * state replaces it, so at most one status is ever held.
     */
    private val jalvedorSettlementStatusState =
        settlementStatusState.map { selectedStates ->
            FilterType.Chips(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_TICKET_SETTLEMENT_STATUS),
                options =
                    filterConfiguration.ticketStateFilterValues.map { jalvedorState ->
                        FilterType.Chips.Option(
                            text = jalvedorState.name,
                            isSelected = selectedStates.contains(jalvedorState),
                            onClick = {
                                settlementStatusState.value =
                                    if (selectedStates.contains(jalvedorState)) emptyList() else listOf(jalvedorState)
                            },
                        )
                    },
            )
        }

    /**
     * Offers every PlacementFilter value and keeps at most one selected, using the same
     * replace-or-clear click as the settlement status.
     */
    private val placementState =
        ticketStateState.map { selectedFilters ->
            FilterType.Chips(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_TIME),
                options =
                    TicketArenaConfiguration.PlacementFilter.values().map { placementFilter ->
                        FilterType.Chips.Option(
                            text = placementFilter.name,
                            isSelected = selectedFilters.contains(placementFilter),
                            onClick = {
                                ticketStateState.value =
                                    if (selectedFilters.contains(placementFilter)) emptyList() else listOf(placementFilter)
                            },
                        )
                    },
            )
        }

    /**
     * Recomputed whenever the selection, the typed text or the suggestions change; each suggestion
     * becomes a dropdown item with a sport icon looked up by its id.
     */
    private val sportsLeaguesAutocompleteState =
        combine(
            selectedSportsLeaguesState,
            sportsSearchText,
            sportsLeaguesAutocompleteSuggestions,
        ) { selectedSportsLeagues, text, suggestions ->
            val dropdownItems =
                suggestions.map {
                    // An item is marked selected by list membership, so an element equal to one
                    // already selected shows as checked.
                    DropdownElement.Item(
                        leadingContent = LeadingContent.Icon(IconSource.Resource(sportIconProvider.getIcon(it.id))),
                        title = it.name,
                        subtitle =
                            string.getString(
                                when (it.type) {
                                    SearchType.SPORT -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_SPORT
                                    SearchType.CATEGORY -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_CATEGORY
                                    SearchType.TOURNAMENT -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_TOURNAMENT
                                    // Competitions reuse the tournament subtitle.
                                    SearchType.COMPETITION -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_TOURNAMENT
                                },
                            ),
                        isSelected = selectedSportsLeagues.contains(it),
                        tags = it.tags,
                        onClick = {
                            selectedSportsLeaguesState.value =
                                if (selectedSportsLeagues.contains(it)) {
                                    // A click on a checked item removes it, using the selection
                                    // captured in this emission.
                                    selectedSportsLeagues - it
                                } else {
                                    selectedSportsLeagues + it
                                }
                        },
                    )
                }
            // The simple chips list the current selection; clicking a chip removes that entry.
            FilterType.TextFieldWithDropdown(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE),
                text = text,
                hint = string.getString(StringKey.TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE_HINT),
                simple =
                    selectedSportsLeagues.map { selected ->
                        FilterChip(selected.name) {
                            // Reads the flow's current value rather than the captured list, so the
                            // removal applies to the newest selection.
                            selectedSportsLeaguesState.value = selectedSportsLeaguesState.value - selected
                        }
                    },
                // Short queries show the recommendations header above the suggestions.
                dropdown =
                    if (text.length < 2) {
                        listOf(
                            DropdownElement.Header(string.getString(StringKey.TICKET_ARENA_FILTER_USERS_RECOMMENDED)),
                        ) + dropdownItems
                    } else {
                        dropdownItems
                    },
                searchText = sportsSearchText,
                clearInput = { sportsSearchText.value = "" },
                search = { sportsSearchText.value = text.trim() },
            )
        }

    /**
     * Adds the avatar list as a fourth input, so the hot badges refresh when that list changes as
     * well as when the search results do.
     */
    private val usersAutocompleteState =
        combine(
            selectedUsersState,
            usersSearchText,
            usersAutocompleteSuggestions,
            observeAvatarList(),
        ) { selectedUsers, text, suggestions, avatarList ->
            val dropdownItems =
                suggestions.map { user ->
                    val isHot = avatarList[user.username]?.isHot ?: false
                    // A user missing from the avatar map counts as not hot and gets no badge.
                    DropdownElement.Item(
                        title = user.username,
                        badgeIcon = if (isHot) HotUserIcon.resId else null,
                        subtitle =
                            string.getQuantityString(
                                StringKey.TICKET_ARENA_USER_INSPIRATIONS,
                                user.inspirationsCount,
                                mapInspirations(user.inspirationsCount, true),
                            ),
                        avatarId = user.avatarId,
                        isSelected = selectedUsers.contains(user.username),
                        tags = user.tags,
                        onClick = {
                            selectedUsersState.value =
                                if (selectedUsers.contains(user.username)) {
                                    // Users are selected by username string, so two suggestions
                                    // with the same username share one selection.
                                    selectedUsers - user.username
                                } else {
                                    selectedUsers + user.username
                                }
                        },
                    )
                }
            FilterType.TextFieldWithDropdown(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE),
                text = text,
                hint = string.getString(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT),
                simple =
                    selectedUsers.map { username ->
                        FilterChip(username) {
                            // Removes the username from the current value, not from the captured
                            // list.
                            selectedUsersState.value = selectedUsersState.value - username
                        }
                    },
                dropdown =
                    if (text.length < 2) {
                        // Uses the same short-query header rule as the sports field, including the
                        // same header text.
                        listOf(
                            DropdownElement.Header(string.getString(StringKey.TICKET_ARENA_FILTER_USERS_RECOMMENDED)),
                        ) + dropdownItems
                    } else {
                        dropdownItems
                    },
                searchText = usersSearchText,
                clearInput = { usersSearchText.value = "" },
                search = {
                    suggestions.firstOrNull()?.let { user ->
                        if (!selectedUsersState.value.contains(user.username)) {
                            selectedUsersState.value = selectedUsersState.value + user.username
                        }
                    }
                },
            )
        }

    /**
     * Pairs the two sliders, dropping null entries; it serves only as a trigger for the apply
     * button text.
     */
    private val sportsCombinedState =
        combine(
            jalvedorTotalOddState.showIf(filterConfiguration.showJalvedorTotalOddState),
            numberOfLegsState.showIf(filterConfiguration.showNumberOfLegsState),
        ) { filters ->
            filters.filterNotNull()
        }

    /**
     * Combines the six non-slider elements, dropping null entries; like the slider pair, it is
     * used only as a trigger for the apply button text.
     */
    private val filtersCombinedState =
        combine(
            typeState.showIf(filterConfiguration.showTypeFilter),
            lastLegStartState.showIf(filterConfiguration.showLastLegStartFilter),
            sportsLeaguesAutocompleteState.showIf(filterConfiguration.showSportsLeaguesAutocompleteState),
            jalvedorSettlementStatusState.showIf(filterConfiguration.showJalvedorSettlementStatusState),
            placementState.showIf(filterConfiguration.showPlacementFilter),
            usersAutocompleteState.showIf(filterConfiguration.showUsersAutocomplete),
        ) { filters ->
            filters.filterNotNull()
        }

    /**
     * Combines all eight elements in the order they appear on screen, and the result becomes the
     * screen's items; null entries are dropped.
     */
    private val applyEnabledState =
        combine(
            typeState.showIf(filterConfiguration.showTypeFilter),
            lastLegStartState.showIf(filterConfiguration.showLastLegStartFilter),
            sportsLeaguesAutocompleteState.showIf(filterConfiguration.showSportsLeaguesAutocompleteState),
            jalvedorTotalOddState.showIf(filterConfiguration.showJalvedorTotalOddState),
            numberOfLegsState.showIf(filterConfiguration.showNumberOfLegsState),
            jalvedorSettlementStatusState.showIf(filterConfiguration.showJalvedorSettlementStatusState),
            placementState.showIf(filterConfiguration.showPlacementFilter),
            usersAutocompleteState.showIf(filterConfiguration.showUsersAutocomplete),
        ) { filters ->
            filters.filterNotNull()
        }

    /**
     * Starts in loading with the apply text until the second init block produces its first result.
     */
    internal val applyButtonState =
        MutableStateFlow(
            ApplyButtonState(
                text = string.getString(StringKey.JALVEDOR_HISTORY_FILTER_APPLY),
                isLoading = true,
            ),
        )

    /**
     * Must follow the combined flows and applyButtonState, because it reads them during
     * construction.
     */
    init {
        // The hot-user flag is read once, at construction; when it is off, the avatar list is
        // never reloaded for new suggestions.
        if (isHotUserEnabled()) {
            viewModelScope.launch {
                reloadAvatarListOnChange(usersAutocompleteSuggestions)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted values are ignored and serve only as triggers. On any slider, filter or
            // segmentation change, the button text is reloaded from Filters built out of the
            // current state values; for example, toggling a type chip re-emits
            // filtersCombinedState and refreshes the text.
            combine(
                sportsCombinedState.distinctUntilChanged { old, new -> old == new },
                filtersCombinedState,
                observeSegmentation(),
            ) { _, _, segmentation ->
                baseLoadApplyButtonText(segmentation.buildSegmentation())
            }.collect {
                // The loaded result replaces the button state, loading flag included.
                applyButtonState.value = it
            }
        }
    }

    /**
     * Each emission captures the latest segmentation in the primary action, so Continue applies
     * the filters as they are at the moment of the click, on top of that segmentation.
     */
    override val state =
        combine(
            applyEnabledState,
            observeSegmentation(),
            applyButtonState,
        ) { states, segmentation, buttonState ->
            FilterScreenState(
                title = string.getString(StringKey.TICKET_ARENA_FILTER_TITLE),
                resetLabel = string.getString(StringKey.TICKET_ARENA_FILTER_CLEAR_TITLE),
                items = states.toImmutableList(),
                primaryAction =
                    ButtonState(
                        buttonState.text,
                        null,
                        buttonState.isLoading,
                    ) { onContinueClicked(segmentation) },
                isApplyEnabled = segmentation.isSegmentationApplicable(),
            )
        }

    /**
     * With isHalfStep, the value always has two decimals, so 1.5 becomes "1.50"; without it,
     * trailing zeros are dropped, so 1.5 becomes "1.5" and 3.0 becomes "3".
     */
    private fun Double.formatNumber(isHalfStep: Boolean = false): String =
        DecimalFormat(
            if (isHalfStep) "0.00" else "#.##",
            DecimalFormatSymbols().apply {
                // A fixed '.' separator keeps the stored text the same in every locale, and
                // parseDouble reads it back.
                decimalSeparator = '.'
                groupingSeparator = 0.toChar()
            },
        ).format(this)

    /**
     * The cap is inclusive: with a max of 101.0, a value of 101.0 is still written as a number,
     * and only values above it become maxText.
     */
    private fun Double.formatFloatWithMax(
        max: Double,
        maxText: String,
        isHalfStep: Boolean = false,
    ) = if (this <= max) {
        this.formatNumber(isHalfStep)
    } else {
        maxText
    }

    @Suppress("MagicNumber")
    private fun formatUntilDay(addDays: Int): String {
        // Joda's dayOfWeek runs from 1 (Monday) to 7 (Sunday), and taking it modulo 7 keeps the
        // index between 0 and 6. For example, on Wednesday (3) with addDays 5, the index is (3 +
        // 5) % 7 = 1.
        val untilDay =
            Betslip.PlayingTime.Until.Day.values()[(DateTime.now().get(DateTimeFieldType.dayOfWeek()) + addDays) % 7]
        // The day name is looked up first and then inserted into the "until" template.
        return string.getString(
            StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_UNTIL,
            string.getString(
                when (untilDay) {
                    Betslip.PlayingTime.Until.Day.MONDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_MONDAY
                    Betslip.PlayingTime.Until.Day.TUESDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_TUESDAY
                    Betslip.PlayingTime.Until.Day.WEDNESDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_WEDNESDAY
                    Betslip.PlayingTime.Until.Day.THURSDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_THURSDAY
                    Betslip.PlayingTime.Until.Day.FRIDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_FRIDAY
                    Betslip.PlayingTime.Until.Day.SATURDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_SATURDAY
                    Betslip.PlayingTime.Until.Day.SUNDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_SUNDAY
                },
            ),
        )
    }

    /**
     * Accepts either separator, so "2,5" gives 2.5; text that does not parse, such as a stored
     * maxText, gives the default.
     */
    private fun String.parseDouble(default: Double) = replace(",", ".").toDoubleOrNull() ?: default

    /**
     * Applicability is judged on a copy carrying the current screen values, not on the filters
     * already saved in the segmentation.
     */
    private fun BaseSegmentationRepository.Segmentation.isSegmentationApplicable(): Boolean =
        copySegmentation().isApplicable

    private fun onContinueClicked(segmentation: BaseSegmentationRepository.Segmentation): Job =
        viewModelScope.launch {
            // The filters come from the current state values; the segmentation contributes only
            // its playing time.
            val filter = segmentation.buildSegmentation()
            applyBaseFilter(filter)
            // Tracking runs after the filter has been applied. Missing values are sent as zero or
            // empty lists, and only the count of selected users is reported.
            evlaFenAnalyticsController.trackFilterApplied(
                filter.types ?: emptyList(),
                filter.lastLegStarts ?: emptyList(),
                filter.sportsLeagues.map { it.name },
                filter.oddsRange?.start.orZero(),
                filter.oddsMax.orZero(),
                filter.legsRange?.start.orZero(),
                filter.legsMax.toDoubleOrZero(),
                filter.jalvedorState?.name,
                filter.placementFilter?.name,
                filter.users.size,
                evlaFenOrigin,
            )
            // Closing runs last, inside the coroutine, so the screen closes only after the apply
            // and tracking calls return.
            closeFilterActivity()
        }

    override fun onClearFiltersClicked() {
        viewModelScope.launch {
            // Resets the odds minimum to the range start with two decimals, matching the initial
            // formatting.
            oddsMinState.value = jalvedorRange.first().formatNumber(true)
            // With the max fields set to maxText, parseDouble below falls back to the range ends,
            // so the applied ranges cover the full jalvedor and legs ranges.
            oddsMaxState.value = maxText
            // Uses whole-number formatting, like the legs initial value.
            legsMinState.value = legsRange.first().formatNumber()
            legsMaxState.value = maxText
            // Every chip and dropdown selection is emptied, so each single-choice list is left
            // with no entry.
            jalvedorStateState.value = emptyList()
            placementFilterState.value = emptyList()
            ticketStateState.value = emptyList()
            selectedSportsLeaguesState.value = emptyList()
            settlementStatusState.value = emptyList()
            selectedUsersState.value = emptyList()
            // The ranges come from the just-reset texts, with nulls for the single-choice values
            // and empty lists for the rest.
            applyBaseFilter(
                BaseSegmentationRepository.Filters(
                    oddsMinState.value.parseDouble(jalvedorRange.first())..
                        oddsMaxState.value.parseDouble(jalvedorRange.last()),
                    legsMinState.value.parseDouble(legsRange.first())..
                        legsMaxState.value.parseDouble(legsRange.last()),
                    emptyList(),
                    emptyList(),
                    null,
                    null,
                    emptyList(),
                    emptyList(),
                ),
            )
        }
        // This call sits outside the launched coroutine, so closing does not wait for
        // applyBaseFilter to finish.
        closeFilterActivity()
    }

    override fun onCloseClicked() {
        closeFilterActivity()
    }

    /**
     * Keeps the segmentation's type and swaps in Filters built from the current screen values.
     */
    private fun BaseSegmentationRepository.Segmentation.copySegmentation(): BaseSegmentationRepository.Segmentation =
        BaseSegmentationRepository.Segmentation(type, buildSegmentation())

    @Suppress("LongMethod")
    private fun BaseSegmentationRepository.Segmentation.buildSegmentation(): BaseSegmentationRepository.Filters {
        // The qualifier makes this read the view model's range; parse failures fall back to its
        // ends.
        val oddsMin = oddsMinState.value.parseDouble(this@BaseFilterViewModel.jalvedorRange.first())
        val oddsMax = oddsMaxState.value.parseDouble(this@BaseFilterViewModel.jalvedorRange.last())
        val numberOfLegsMin = legsMinState.value.parseDouble(legsRange.first())
        val numberOfLegsMax = legsMaxState.value.parseDouble(legsRange.last())
        val types = jalvedorStateState.value
        val lastLegStarts = placementFilterState.value
        // The single-choice lists hold at most one item, so firstOrNull yields that item or null.
        val placementFilter = ticketStateState.value.firstOrNull()
        val sportsLeagues = selectedSportsLeaguesState.value
        val jalvedorState = settlementStatusState.value.firstOrNull()
        val users = selectedUsersState.value

        // The playing time is carried over from the receiver's saved filter, because no control on
        // this screen edits it.
        return BaseSegmentationRepository.Filters(
            oddsMin..oddsMax,
            numberOfLegsMin..numberOfLegsMax,
            types,
            lastLegStarts,
            jalvedorState,
            placementFilter,
            sportsLeagues,
            users,
            this.filter.playingTime,
        )
    }

    /** The texts of the screen, for the label functions of its options. */
    internal val stringProvider: StringProvider
        get() = string

    /** The "until <day>" label of a last-leg-start option [addDays] on. */
    internal fun formatUntilDayOf(addDays: Int): String = formatUntilDay(addDays)

    /** A slider step's label: [maxText] above [maxForReplace], the number otherwise (two decimals with [isRound]). */
    internal fun formatFloatWithMaxOf(
        value: Double,
        maxForReplace: Double,
        maxText: String,
        isRound: Boolean = false,
    ): String = value.formatFloatWithMax(maxForReplace, maxText, isRound)

    /** The filters chosen on the screen, over the list type of [segmentation]. */
    internal fun buildSegmentation(segmentation: BaseSegmentationRepository.Segmentation): BaseSegmentationRepository.Filters =
        segmentation.buildSegmentation()

    /**
     * Holds one flag per filter element, checked by showIf in the combined flows, plus the list of
     * settlement states offered as chips.
     */
    data class FilterConfiguration(
        val showPlacementFilter: Boolean,
        val showLastLegStartFilter: Boolean,
        val showTypeFilter: Boolean,
        val showSportsLeaguesAutocompleteState: Boolean,
        val showJalvedorTotalOddState: Boolean,
        val showNumberOfLegsState: Boolean,
        val showJalvedorSettlementStatusState: Boolean,
        val showUsersAutocomplete: Boolean,
        val ticketStateFilterValues: List<BetslipRequestOptions.JalvedorState>,
    )
}
