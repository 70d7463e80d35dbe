/*
 * Holds the editable state of a history overview filter screen and turns it into a
 * `FilterViewState` for the UI. Seven `MutableStateFlow` fields are seeded from the stored filter
 * returned by `GetFilterUseCase`. They are combined so that any change rebuilds the title, the
 * sales-channel tabs, the list of pickers and selectors, the apply button and the changed flag.
 * The pickers and selectors write straight back into those flows. `reset` restores the defaults.
 * `onConfirmClicked` packs the current selections into a `JalvedorFilterStore.Filters`, applies it
 * and closes the screen.
 */
package fortuna.feature.jalvedorHistory.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedorHistory.data.SalesChannelDto
import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.utils.combine7
import melnotro.jalvedor4.BHOverviewFilterChecker
import melnotro.jalvedor4.FilterConfProvider
import melnotro.jalvedor.history.JalvedorFilterStore
import melnotro.chip.TabState
import melnotro.dateformat.DateFormatter
import app.filter.controller.FilterController
import ui.closeable.ActivityCloser
import ui.closeable.FilterViewState
import app.dispatch.Localiser
import app.jalvedor.usecase.ApplyFilterUseCase
import app.jalvedor.usecase.GetFilterUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

internal class BHOverviewFilterViewModel(
    private val applyFilterUseCase: ApplyFilterUseCase,
    private val closeFilterActivityUseCase: ActivityCloser,
    private val string: Localiser,
    private val dateTimeFormat: DateFormatter,
    private val loadFilterUseCase: GetFilterUseCase,
    loadBHOverviewFilterConfUseCase: FilterConfProvider,
    private val featureToggle: BHOverviewFilterChecker
) : ViewModel(), FilterController {
    /**
     * May be null; in that case `buildFilterItems` yields an empty list and `onConfirmClicked` has
     * no configured options to fall back on.
     */
    private val conf = loadBHOverviewFilterConfUseCase.getFilterConf()

    /**
     * Each field calls `loadFilterUseCase.get()` on its own, so every flow starts from the stored
     * filter as it is when the view model is constructed.
     */
    private val fromDate = MutableStateFlow(loadFilterUseCase.get().dateFrom)
    private val toDate = MutableStateFlow(loadFilterUseCase.get().dateTo)
    /**
     * A list wrapping the single stored product type; the rest of the class reads only its last
     * element.
     */
    private val selectedSports = MutableStateFlow(listOf(loadFilterUseCase.get().filterType))
    private val selectedCategories = MutableStateFlow(loadFilterUseCase.get().category)
    /**
     * A null stored status becomes an empty list rather than a list holding null.
     */
    private val selectedStatuses = MutableStateFlow(listOfNotNull(loadFilterUseCase.get().status))
    private val selectedTypes = MutableStateFlow(loadFilterUseCase.get().type)
    /**
     * Computed once at construction. It serves as the lower bound of the from-date picker, the
     * value `reset` restores, and the baseline `hasChangedFilters` compares against.
     */
    private val earliestDate = JalvedorFilterStore.Filters.PARSER.getDateDaysAgo(conf?.filterDaysRangeCount)
    private val selectedSalesChannels = MutableStateFlow(loadFilterUseCase.get().salesChannelsFilter)

    init {
        // Whenever the product type changes, restore the stored category, status and type selections
        viewModelScope.launch {
            // A `StateFlow` emits its current value on collection, so this also runs once at
            // start; after that it runs on each product change, reloading the stored selections
            // instead of clearing them.
            selectedSports.collect {
                selectedCategories.value = loadFilterUseCase.get().category
                selectedStatuses.value = listOfNotNull(loadFilterUseCase.get().status)
                selectedTypes.value = loadFilterUseCase.get().type
            }
        }
    }

    override fun getState(): Flow<FilterViewState> = state

    /**
     * The lambda ignores the combined values and reads each flow's `.value` through the builders,
     * so all items are rebuilt whenever any of the seven flows emits.
     */
    private val state = combine7(
        fromDate,
        toDate,
        selectedSports,
        selectedCategories,
        selectedStatuses,
        selectedTypes,
        selectedSalesChannels
    ) { _, _, _, _, _, _, _ ->
        FilterViewState(
            string.translate(StringKey.JALVEDOR_HISTORY_FILTER_TITLE),
            string.translate(StringKey.JALVEDOR_HISTORY_FILTER_RESET),
            if (featureToggle.hasOnlineRetailFilter()) createSalesChannelFilters() else null,
            buildFilterItems().toImmutableList(),
            ButtonState(string.translate(StringKey.JALVEDOR_HISTORY_FILTER_APPLY), null, true, ::onConfirmClicked),
            hasChangedFilters()
        )
    }

    /**
     * `fromDate` goes to `earliestDate` rather than `defaults.dateFrom`; together with the
     * `listOfNotNull` wrapping, this makes `hasChangedFilters` report false right after a reset.
     */
    override fun reset() {
        val defaults = JalvedorFilterStore.Filters()
        fromDate.value = earliestDate
        toDate.value = defaults.dateTo
        selectedSports.value = listOfNotNull(defaults.filterType)
        selectedCategories.value = defaults.category
        selectedStatuses.value = listOfNotNull(defaults.status)
        selectedTypes.value = defaults.type
        selectedSalesChannels.value = defaults.salesChannelsFilter
    }

    override fun onCloseClicked() {
        viewModelScope.launch {
            closeFilterActivityUseCase.close()
        }
    }

    /**
     * Keeps the range ordered by moving the start date, never the end date. For example, with from
     * set to the 10th and to then picked as the 5th, from becomes the 5th.
     */
    fun clampFromDate() {
        if (fromDate.value.isAfter(toDate.value)) {
            fromDate.value = toDate.value
        }
    }

    fun createCategorySelector(primaryFilter: List<String>) =
        FilterType.Selector.create(
            string.translate(StringKey.JALVEDOR_HISTORY_FILTER_CATEGORY_TITLE),
            selectedCategories.value,
            primaryFilter,
            selectedCategories,
            true
        ) {
            // Items are labelled through `translateWithValue`. A null result, or one that still
            // contains the key identifier, is logged as a missing translation but is still
            // returned.
            val key = StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_CATEGORY
            val translation = string.translateWithValue(key, it)
            if (translation == null || translation.contains(key.identifier)) {
                FortunaLogger.log("Translation is missing for translation: $it")
            }
            translation
        }

    /**
     * `onSelectionChanged` writes to whichever flow is passed in and then clamps. Choosing either
     * date can therefore pull the from date back to the to date.
     */
    fun createDatePicker(
        title: String,
        itemSelected: LocalDate,
        fromDate: LocalDate,
        toDate: LocalDate,
        outputFilter: MutableStateFlow<LocalDate>
    ) =
        FilterType.DatePicker(
            title =
            title,
            selection = dateTimeFormat.formatDateTime(itemSelected.toDateTimeAtCurrentTime(), false),
            itemSelected = itemSelected,
            from = fromDate,
            to = toDate,
            onSelectionChanged = { newDate ->
                outputFilter.value = newDate
                clampFromDate()
            }
        )

    /**
     * Returns null when the config has only one product key, so no product selector appears;
     * `buildFilterItems` drops the null.
     */
    fun createFilterTypeSelector(conf: BHOverviewFilterConf) =
        if (conf.filters.keys.size > 1) FilterType.Selector
            .create(
                string
                    .translate(StringKey.JALVEDOR_HISTORY_FILTER_TYPE_TITLE),
                selectedSports.value,
                conf.filters.keys
                    .toList(),
                selectedSports,
                false
            ) {
                val key = StringKey.JALVEDOR_HISTORY_FILTER_PRODUCT
                val translation = string.translateWithValue(key, it)
                if (translation == null || translation.contains(key.identifier)) {
                    FortunaLogger.log("Translation is missing for translation: $it")
                }
                translation
            } else {
            null
        }

    /**
     * The online tab is shown as selected when `MOBILE_ONLINE` is present, and tapping it stores
     * both online channels. Each tap replaces the whole list, so at most one tab is selected, and
     * tapping a selected tab keeps it selected.
     */
    fun createSalesChannelFilters(): ImmutableList<TabState> {
        return listOf(
            TabState(
                string.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_ONLINE),
                selectedSalesChannels.value.contains(SalesChannelDto.MOBILE_ONLINE.name)
            ) {
                updateSalesChannels(
                    listOf(
                        SalesChannelDto.MOBILE_ONLINE.name,
                        SalesChannelDto.WEB_ONLINE.name
                    )
                )
            },
            TabState(
                string.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_RETAIL),
                selectedSalesChannels.value.contains(SalesChannelDto.RETAIL.name)
            ) {
                updateSalesChannels(listOf(SalesChannelDto.RETAIL.name))
            }
        ).toImmutableList()
    }

    /**
     * The same labelling and missing-translation logging as the category selector, using the
     * status key.
     */
    fun createStatusSelector(primaryFilter: List<String>) =
        FilterType.Selector
            .create(
                string.translate(StringKey.JALVEDOR_HISTORY_FILTER_STATUS_TITLE),
                selectedStatuses.value,
                primaryFilter,
                selectedStatuses,
                false
            ) {
                val key = StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS
                val translation = string.translateWithValue(key, it)
                if (translation == null || translation.contains(key.identifier)) {
                    FortunaLogger.log("Translation is missing for translation: $it")
                }
                translation
            }

    /**
     * The same labelling and missing-translation logging, using the filter type key.
     */
    fun createTypeSelector(primaryFilter: List<String>) = FilterType.Selector
        .create(
            string.translate(StringKey.JALVEDOR_HISTORY_FILTER_MODE_TITLE),
            selectedTypes.value,
            primaryFilter,
            selectedTypes,
            true
        ) {
            val key = StringKey.JALVEDOR_HISTORY_FILTER_TYPE
            val translation = string.translateWithValue(key, it)
            if (translation == null || translation.contains(key.identifier)) {
                FortunaLogger.log("Translation is missing for translation: $it")
            }
            translation
        }

    /**
     * Items appear in this order: from picker, to picker, product selector, then category, status
     * and type for the active product. Each of the last three appears only when its configured
     * option list is non-empty.
     */
    fun buildFilterItems(): List<FilterType> {
        return mutableListOf<FilterType?>().also {
            conf?.let { bhConf ->
                it.add(
                    createDatePicker(
                        string.translate(StringKey.JALVEDOR_HISTORY_FILTER_FROM_TITLE),
                        fromDate.value,
                        earliestDate,
                        toDate.value,
                        fromDate
                    )
                )

                // The lower bound is recomputed from the configured day range on every build, and
                // the upper bound is today. By contrast, the from picker's upper bound is the
                // currently chosen to date.
                it.add(
                    createDatePicker(
                        string.translate(StringKey.JALVEDOR_HISTORY_FILTER_TO_TITLE),
                        toDate.value,
                        JalvedorFilterStore.Filters.PARSER.getDateDaysAgo(conf?.filterDaysRangeCount),
                        LocalDate.now(),
                        toDate
                    )
                )

                it.add(createFilterTypeSelector(bhConf))

                // The active product is the last selected one, or "SPORT" when none is selected.
                // If that key is missing from the config, no category, status or type selectors
                // are added.
                val primaryFilter: BHOverviewFilterConf.Filter? =
                    bhConf.filters[selectedSports.value.lastOrNull() ?: "SPORT"]

                primaryFilter?.let { filter ->
                    if (filter.category.isNotEmpty()) {
                        it.add(createCategorySelector(filter.category))
                    }

                    if (filter.status.isNotEmpty()) {
                        it.add(createStatusSelector(filter.status))
                    }

                    if (filter.type.isNotEmpty()) {
                        it.add(createTypeSelector(filter.type))
                    }
                }
            }
        }.filterNotNull()
    }

    /**
     * Compared against freshly built defaults, except for the from date, which is checked against
     * `earliestDate`. Statuses and product types are compared through their last element only.
     */
    private fun hasChangedFilters(): Boolean {
        val defaults = JalvedorFilterStore.Filters()
        return (fromDate.value != earliestDate) ||
            (toDate.value != defaults.dateTo) ||
            (selectedSports.value.lastOrNull() != defaults.filterType) ||
            (selectedCategories.value != defaults.category) ||
            (selectedStatuses.value.lastOrNull() != defaults.status) ||
            (selectedTypes.value != defaults.type) ||
            (selectedSalesChannels.value != defaults.salesChannelsFilter)
    }

    /**
     * Uses the same rule as `buildFilterItems` for choosing the active product's configured
     * options. `close` runs right after the coroutine is launched and does not wait for `apply` to
     * finish.
     */
    fun onConfirmClicked() {
        viewModelScope.launch {
            val primaryFilter: BHOverviewFilterConf.Filter? =
                conf?.filters?.get(selectedSports.value.lastOrNull() ?: "SPORT")
            // Categories and types send the selection, or every option of the active product when
            // nothing is selected. Status sends only the first entry, so with nothing selected and configured
            // statuses ["A", "B"] the stored status becomes "A".
            val currentFilter =
                JalvedorFilterStore.Filters(
                    fromDate.value,
                    toDate.value,
                    selectedSports.value.lastOrNull() ?: "SPORT",
                        (
                            selectedCategories.value.ifEmpty {
                                (primaryFilter?.category ?: listOf())
                            }
                        ).toList(),
                    (
                        selectedStatuses.value +
                            (primaryFilter?.status ?: listOf())
                    ).firstOrNull(),
                        (
                            selectedTypes.value.ifEmpty {
                                primaryFilter?.type ?: listOf()
                            }
                        ).toList(),
                    selectedSalesChannels.value
                )
            // Hands the assembled filter to `ApplyFilterUseCase` inside `viewModelScope`.
            applyFilterUseCase.apply(currentFilter)
        }
        closeFilterActivityUseCase.close()
    }

    /**
     * Replaces the stored channel list rather than adding to it.
     */
    private fun updateSalesChannels(salesChannels: List<String>) =
        selectedSalesChannels.update { salesChannels }

    companion object
}
