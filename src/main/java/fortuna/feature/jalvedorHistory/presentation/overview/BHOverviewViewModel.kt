/*
 * Drives a history overview screen that lists jalvedor entries and handles selection, paging,
 * filters and an early cash out dialog. The public `state` flow merges the overview result, login
 * state, filter state, current selection and a feature flag, and turns them into content, one of
 * several error screens, or loading. The init block reloads history whenever login or filter state
 * changes, and loading the next page adds to the same observed result. Two private fields carry
 * data from one path to another: `items` is written when content is built and later read for
 * navigation, and `filterKey` is written in init and read by `source`.
 */
package fortuna.feature.jalvedorHistory.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.JalvedorFeatureResettledEnabledObserveUseCase
import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.LoadBHOverviewNextPage
import fortuna.core.jalvedorHistory.data.usecase.ObserveBHOverview
import fortuna.core.jalvedorHistory.model.BHOverviewItem
import fortuna.core.jalvedorHistory.model.BHOverviewResult
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.utils.Resource
import fortuna.core.utils.stateInViewModel
import jalvedor.overview.JalvedorOverviewMapper
import jalvedor.overview.JalvedorTicketMapper
import jalvedor.overview.ConfirmSelectionButtonState
import jalvedor.overview.OverviewCardItemModel
import melnotro.earlycashout.EarlyCashOutResult
import melnotro.earlycashout.SnackbarStateMapper
import app.jalvedor.usecase.CountFilteredUseCase
import app.jalvedor.usecase.HasActiveFilterUseCase
import app.jalvedor.usecase.ObserveFilterUseCase
import app.jalvedor.usecase.ResetFilterUseCase
import melnotro.jalvedor.history.JalvedorFilterStore
import melnotro.icons.OverviewIcons
import melnotro.jalvedor4.BHDetailConfigLoader
import melnotro.jalvedor4.JalvedorHistoryNavigator
import app.result.Result2
import app.dispatch.Localiser
import app.content.FlowSupplier
import app.content.UserStateResetter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * `selectionMode` and `filterType` are fixed for each instance, so one ViewModel serves only one
 * selection behaviour and one filter kind.
 */
class BHOverviewViewModel internal constructor(
    private val bhoScreenStateMapper: JalvedorOverviewMapper,
    private val getJalvedorHistory: GetJalvedorHistory,
    private val loadBHOverviewNextPage: LoadBHOverviewNextPage,
    private val observeIsUserLoggedIn: FlowSupplier,
    private val observeBHOverview: ObserveBHOverview,
    private val observeFilterUseCase: ObserveFilterUseCase,
    private val clearFilterUseCase: ResetFilterUseCase,
    private val jalvedorNavigation: JalvedorHistoryNavigator,
    private val stringUseCase: Localiser,
    private val snackbarStateMapper: SnackbarStateMapper,
    private val selectionMode: SelectionMode,
    private val filterType: FilterType,
    private val jalvedorFeatureResettledEnabledObserveUseCase: JalvedorFeatureResettledEnabledObserveUseCase,
    private val refreshUser: UserStateResetter,
    private val isFiltered: HasActiveFilterUseCase,
    private val getFilterCount: CountFilteredUseCase,
    private val bhDetailConfig: BHDetailConfigLoader,
) : ViewModel() {

    /**
     * Holds the only running next-page load, so a new request can cancel the one still in
     * progress.
     */
    private var nextPageJob: Job? = null

    /**
     * Holds the entries from the last content emission and keeps them when a later emission is an
     * error or loading; it stays empty until content is first shown.
     */
    private var items = listOf<BHOverviewItem>()

    // The default filter's type, until the first filter state arrives.
    private var filterKey: String = "SPORT"

    /**
     * Because this flow is an input to `state`, every change to the selection rebuilds the content
     * and the share button title.
     */
    private val selectedItems = MutableStateFlow<List<OverviewCardItemModel>>(emptyList())

    /**
     * Null means no dialog is shown. The init block reads this value to skip reloads while a
     * dialog is open.
     */
    private val earlyCashOutDialog = MutableStateFlow<OverviewAction.EarlyCashOut?>(null)

    val earlyCashOutDialogState: StateFlow<OverviewAction.EarlyCashOut?> = earlyCashOutDialog

    /**
     * Holds a pending snackbar event, which stays set until the screen calls
     * `clearEarlyCashOutResult`.
     */
    private val earlyCashOutResultFlow = MutableStateFlow<OverviewEvent?>(null)
    val earlyCashOutResultState: StateFlow<OverviewEvent?> = earlyCashOutResultFlow

    /**
     * This flow is cold and not shared, so each collector subscribes to the login and filter
     * sources again. A logged-out user always gets HIDDEN, whatever the filter.
     */
    val filterButtonState = combine(
        observeIsUserLoggedIn.invoke() as Flow<Boolean>,
        observeFilterUseCase.observe() as Flow<JalvedorFilterStore.Filters>,
    ) { isUserLoggedIn, filterState ->
        if (isUserLoggedIn && isFiltered.hasActiveFilter(filterState)) {
            FilterButtonState.FILTERED
        } else if (isUserLoggedIn) {
            FilterButtonState.DEFAULT
        } else {
            FilterButtonState.HIDDEN
        }
    }

    /**
     * The branches are checked in order, so being logged out wins over any load result. Worked
     * cases: a Success with no entries and an active filter shows the filter error with a reset
     * button. The same result without a filter in a selection mode shows only a title. A Success
     * with entries while the feature flag is not yet Data shows the filter error if a filter is
     * active, and otherwise falls through to loading. The whole mapping runs on IO and starts as
     * loading.
     */
    val state = combine(
        observeBHOverview.invoke() as Flow<Result2>,
        observeIsUserLoggedIn.invoke() as Flow<Boolean>,
        observeFilterUseCase.observe() as Flow<JalvedorFilterStore.Filters>,
        selectedItems,
        jalvedorFeatureResettledEnabledObserveUseCase.invoke(),
    ) { result, isUserLoggedIn, filterState, selectedItems, isFeatureResettledEnabledResource ->
        if (!isUserLoggedIn) {
            // The button's title is the login text, but tapping it navigates back.
            return@combine OverviewState.ErrorState(
                OverviewIcons.NOT_LOGGED_IN,
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN),
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN_DESCRIPTION),
                ButtonState(
                    title = stringUseCase.translate(StringKey.CLIENT_LOGIN),
                    onClick = { jalvedorNavigation.onBack() },
                ),
            )
        }

        // Content is shown only when the load succeeded with at least one jalvedor and the
        // resettled-feature flag has resolved to data; otherwise the later branches decide.
        if (result is Result2.Success && (result.value as BHOverviewResult).betslips.isNotEmpty() && isFeatureResettledEnabledResource is Resource.Data) {
            // The casts assume that every Success carries a `BHOverviewResult`.
            val page = result.value as BHOverviewResult
            items = page.betslips
            // The detail config is fetched once for each entry inside this map, so a page of 20
            // entries makes 20 repository calls.
            val bhoListItems = items.map {
                // A failed config load falls back to the default config
                val detail = try {
                    bhDetailConfig.repository.getBHDetailConfig()
                } catch (e: Exception) {
                    null
                }
                bhoScreenStateMapper.toCardItem(
                    it,
                    detail ?: BHDetailConfig(),
                    selectionMode != SelectionMode.NONE,
                    isFeatureResettledEnabledResource.data,
                )
            }
            // With two entries selected the title reads as the translated label followed by "
            // (2)". The action text is null when nothing is selected.
            val buttonTitle =
                "${stringUseCase.translate(StringKey.JALVEDOR_HISTORY_SHARE_SELECTED_COUNT)} (${selectedItems.size})"
            val selectedActionText = stringUseCase.translate(StringKey.JALVEDOR_HISTORY_SHARE_SHARE_BUTTON)
                .takeIf { selectedItems.isNotEmpty() }
            // The confirm button exists only in SINGLE or MULTISELECT mode; in NONE it is null.
            val confirmSelectionButtonState =
                ConfirmSelectionButtonState(OverviewIcons.SHARE, buttonTitle, selectedActionText).let {
                    if (selectionMode != SelectionMode.NONE) {
                        it
                    } else {
                        null
                    }
                }
            // `hasMorePages` tells the screen whether to ask for `loadNextPage`.
            OverviewState.ContentState(
                bhoListItems,
                selectedItems,
                confirmSelectionButtonState,
                page.hasMorePages,
            )
        } else if (result is Result2.Success && isFiltered.hasActiveFilter(filterState)) {
            // The action title passes the active filter count into the translation. Tapping the
            // button resets the filters, the filter flow then emits again, and the init block
            // triggers a reload.
            OverviewState.ErrorState(
                OverviewIcons.FILTER_NO_TICKETS,
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS),
                stringUseCase.translate(
                    StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_DESCRIPTION,
                ),
                ButtonState(
                    title = stringUseCase.translate(
                        StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_ACTION,
                        getFilterCount.count(filterState),
                    ),
                    onClick = { viewModelScope.launch { clearFilterUseCase.reset() } },
                ),
            )
        } else if (result is Result2.Success && selectionMode != SelectionMode.NONE && (result.value as BHOverviewResult).betslips.isEmpty()) {
            // In selection modes, an empty result shows only a title, with no description and no
            // button.
            OverviewState.ErrorState(
                OverviewIcons.NO_TICKETS,
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS),
                null,
                null,
            )
        } else if (result is Result2.Success && (result.value as BHOverviewResult).betslips.isEmpty()) {
            OverviewState.ErrorState(
                OverviewIcons.NO_TICKETS,
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS),
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS_DESCRIPTION),
                ButtonState(
                    title = stringUseCase.translate(StringKey.JALVEDOR_HISTORY_GO_TO_HOME_PAGE),
                    onClick = jalvedorNavigation::reload,
                ),
            )
        } else if (result is Result2.Failure && result.exception !is CancellationException) {
            OverviewState.ErrorState(
                OverviewIcons.LOAD_FAILED,
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED),
                stringUseCase.translate(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION),
                ButtonState(
                    title = stringUseCase.translate(StringKey.JALVEDOR_HISTORY_RELOAD),
                    onClick = ::onRefresh,
                ),
            )
        } else {
            // Loading also covers any other kind of Result2 that is neither Success nor Failure.
            OverviewState.LoadingState.INSTANCE
        }
    }.flowOn(Dispatchers.IO).stateInViewModel(this, OverviewState.LoadingState.INSTANCE)

    /**
     * Each new pair of login and filter values launches a reload if the user is logged in and no
     * early cash out dialog is open. It also records the current filter type for `source`.
     */
    init {
        combine(
            observeIsUserLoggedIn.invoke() as Flow<Boolean>,
            observeFilterUseCase.observe() as Flow<JalvedorFilterStore.Filters>,
        ) { isUserLoggedIn, filterState ->
            if (isUserLoggedIn && earlyCashOutDialogState.value !is OverviewAction.EarlyCashOut) {
                onRefresh()
            }
            filterKey = filterState.filterType
        }.launchIn(viewModelScope)
    }

    /**
     * Maps the selected cards to ticket items and copies them into a new `ArrayList`.
     */
    fun getSelectedItems() =
        ArrayList(JalvedorTicketMapper.toTicketItems(selectedItems.value) as List<*>)

    fun clearEarlyCashOutDialog() {
        earlyCashOutDialog.value = null
    }

    /**
     * Calling this repeatedly keeps only the latest request; earlier ones are cancelled.
     */
    fun loadNextPage() {
        nextPageJob?.cancel()
        nextPageJob = viewModelScope.launch { loadBHOverviewNextPage.invoke() }
    }

    fun toggleSelection(item: OverviewCardItemModel) {
        when (selectionMode) {
            // SINGLE: with [A] selected, tapping B gives [B], and tapping B again gives [].
            SelectionMode.SINGLE -> {
                val isAlreadySelected = selectedItems.value.contains(item)
                selectedItems.value = if (isAlreadySelected) {
                    selectedItems.value - item
                } else {
                    listOf(item)
                }
            }

            // MULTISELECT: with [A] selected, tapping B gives [A, B], and tapping A then gives
            // [B].
            SelectionMode.MULTISELECT -> {
                val isAlreadySelected = selectedItems.value.contains(item)
                selectedItems.value = if (isAlreadySelected) {
                    selectedItems.value - item
                } else {
                    selectedItems.value + item
                }
            }

            // Opens the details view with the hashes and types of every cached entry and the
            // position of the tapped one, matched by `numberHashed`. The index is -1 if the entry
            // is not in `items`.
            SelectionMode.NONE -> {
                jalvedorNavigation.showLegDetails(
                    items.map { it.numberHashed },
                    items.map { it.type.toString() },
                    items.indexOfFirst { it.numberHashed == item.numberHashed },
                    source,
                )
            }
        }
    }

    /**
     * The dialog action always uses the SB source, and its dismiss callback clears the dialog
     * again.
     */
    fun onEarlyCashOutClicked(item: OverviewCardItemModel) {
        earlyCashOutDialog.value = OverviewAction.EarlyCashOut(
            item.numberHashed,
            JalvedorTicketMapper.toJalvedorDetail(item),
            JalvedorDetailSourceDto.SB,
            { clearEarlyCashOutDialog() },
        )
    }

    /**
     * Only starts the load; the result arrives through the observed overview flow that feeds
     * `state`.
     */
    fun onRefresh() {
        viewModelScope.launch { getJalvedorHistory.invoke() }
    }

    /**
     * Clearing the dialog first lets the init block reload again. A successful cash out refreshes
     * user state on IO, and a snackbar is posted only when the mapper returns a non-null state.
     */
    fun onEarlyCashOutResult(state: EarlyCashOutResult) {
        earlyCashOutDialog.value = null
        if (state is EarlyCashOutResult.Success) {
            viewModelScope.launch(Dispatchers.IO) { refreshUser.reset() }
        }
        val snackbarState = snackbarStateMapper.map(state)
        snackbarState?.let { earlyCashOutResultFlow.value = OverviewEvent.ShowSnackbar(it) }
    }

    fun openFilter() {
        jalvedorNavigation.applyFilter(filterType)
    }

    fun clearEarlyCashOutResult() {
        earlyCashOutResultFlow.value = null
    }

    /**
     * IVG is used only when the recorded filter type equals IVG's value. The default "SPORT", and
     * any other value, gives SB.
     */
    private val source: JalvedorDetailSourceDto
        get() = if (filterKey != JalvedorDetailSourceDto.IVG.value) {
            JalvedorDetailSourceDto.SB
        } else {
            JalvedorDetailSourceDto.IVG
        }
}
