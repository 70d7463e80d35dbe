/*
 * Keeps the last Filters set for each FilterType in memory and returns a default set, starting at
 * a date computed from the configured day range, when none is stored. One state flow holds the
 * map: setFilters writes to it, getFilters reads it once and getFilterState follows it. A
 * coroutine started in init empties the map whenever the login flow emits false.
 */
package fortuna.feature.jalvedorHistory.data

import fortuna.core.jalvedorHistory.model.FilterType
import melnotro.jalvedor.history.JalvedorFilterStore
import melnotro.jalvedor.history.JalvedorFilterStore.Filters
import melnotro.dispatchers.AppDispatchers
import melnotro.jalvedor4.BHOverviewFilterConfLoader
import app.content.FlowSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * class contains functions which returns data about filter.
 */
class BHOverviewFilterRepositoryImpl(
    observeIsUserLoggedInUseCase: FlowSupplier,
    appDispatchers: AppDispatchers,
    filterConfRepository: BHOverviewFilterConfLoader,
) : JalvedorFilterStore {

    /**
     * Changes go through update, which retries until the swap succeeds, so concurrent setFilters
     * calls don't lose each other's entries.
     */
    private val filtersFlow = MutableStateFlow<Map<FilterType, Filters>>(emptyMap())
    private val defaultDate: LocalDate

    init {
        val filtersRangeCount = filterConfRepository.load()?.filterDaysRangeCount
        // Computed once at construction, so a later change in the loaded config doesn't move the
        // default start date.
        defaultDate = Filters.PARSER.getDateDaysAgo(filtersRangeCount)

        // Collection runs on the default dispatcher, and construction doesn't wait for it.
        CoroutineScope(appDispatchers.default).launch {
            observeIsUserLoggedInUseCase()
                .collect { isLoggedIn ->
                    // Stored filters are dropped once the user is logged out
                    if (!(isLoggedIn as Boolean)) clearFilters()
                }
        }
    }

    private fun clearFilters() {
        filtersFlow.update { emptyMap() }
    }

    override fun setFilters(filterType: FilterType, filter: Filters) {
        filtersFlow.update { it + (filterType to filter) }
    }

    override fun countFilters(filters: Filters): Int {
        return with(Filters.PARSER) {
            // Counts the fields that differ from their defaults. For example, a changed dateTo and
            // status with everything else at its default gives 2.
            val conditions = listOf(
                filters.dateFrom != defaultDate,
                filters.dateTo != defaultDateTo,
                filters.filterType != "SPORT",
                filters.category != defaultCategory,
                filters.status != defaultStatus,
                filters.type != defaultType,
                filters.salesChannelsFilter != defaultSalesChannels,
            )
            conditions.count { it }
        }
    }

    override fun getFilters(filterType: FilterType): Filters {
        return filtersFlow.value[filterType] ?: Filters(defaultDate, null, null, null, null, null, null, 0x7E, null)
    }

    override fun hasFilters(filters: Filters): Boolean {
        // Makes the same checks as countFilters but stops at the first field that differs.
        return with(Filters.PARSER) {
            filters.dateFrom != defaultDate ||
                    filters.dateTo != defaultDateTo ||
                    filters.filterType != "SPORT" ||
                    filters.category != defaultCategory ||
                    filters.status != defaultStatus ||
                    filters.type != defaultType ||
                    filters.salesChannelsFilter != defaultSalesChannels
        }
    }

    override fun getFilterState(filterType: FilterType): Flow<Filters> {
        // Emits the default Filters while this type has no entry, and again after a logout clears
        // the map.
        return filtersFlow.map { it[filterType] ?: Filters(defaultDate, null, null, null, null, null, null, 0x7E, null) }
    }
}
