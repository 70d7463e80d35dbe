/*
 * Pages a filtered history list from a remote provider into one state flow. `loadFirstPage` clears
 * the state and fetches the first page. `loadNextPage` appends further pages, reusing the filters
 * stored by the first load, so it only makes sense after `loadFirstPage`. Both requests are built
 * by `callApiWithParameters`, which asks for the page after the one stored in state. Collectors of
 * `getResultFlow` see each stored state mapped to a success, a failure or null.
 */
package fortuna.core.jalvedorHistory.data.repository

import fortuna.core.jalvedorHistory.data.BHOverviewListDto
import fortuna.core.jalvedorHistory.data.toJalvedorHistoryList
import fortuna.core.jalvedorHistory.model.BHOverviewResult
import fortuna.core.jalvedorHistory.model.BHOverviewItem as JalvedorHistory
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.dispatch.AppDispatchers
import melnotro.jalvedor.history.JalvedorFilterStore.Filters
import melnotro.jalvedor.history.JalvedorHistoryProvider
import jalvedor.history.PagedDataSource
import app.remoteconfig.Condition
import app.result.Result2
import app.result.ResultKt
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.util.Calendar

internal class BHOverviewListRepositoryImpl(
    private val pageSize: Int,
    private val isFeatureCombinedJalvedorActive: Condition,
    private val service: JalvedorHistoryProvider,
    private val currencyParser: CurrencyParser,
    private val dispatcher: AppDispatchers
) : PagedDataSource {

    /**
     * Holds the current list, the filters in use, the last loaded page index and whether more
     * pages may follow. Page -1 means nothing has loaded yet, so the next request asks for page 0.
     */
    private val _data = MutableStateFlow(BHOverviewListResult())
    override fun getResultFlow(): Flow<Result2?> = resultFlow

    /**
     * A null result, as in the initial state, maps to null, so collectors can tell "not loaded
     * yet" apart from an empty list.
     */
    private val resultFlow: Flow<Result2?> =
        _data.map { list ->
            when (list.result) {
                is Result2.Success ->
                    Result2.Success(
                        BHOverviewResult(
                            list.result.value as List<JalvedorHistory>,
                            list.hasMorePages
                        )
                    )
                is Result2.Failure -> Result2.Failure(list.result.exception)
                else -> null
            }
        }

    private suspend fun callApiWithParameters(filterParameters: Filters): BHOverviewListDto {
        // On a MutableStateFlow the replay cache holds just the current value, so this reads the
        // same state as `_data.value`.
        val currentResult = _data.replayCache[0]

        // Filter types other than "SPORT" are sent as an extra category
        val categoryFilter =
            if (filterParameters.category.isEmpty() && filterParameters.filterType == "SPORT") {
                // For example, filterType "SPORT" with no categories sends the defaults, category
                // ["A"] with filterType "X" sends ["A", "X"], and "SPORT" with ["A"] sends ["A"]
                // unchanged.
                getDefaultCategories()
            } else if (filterParameters.filterType != "SPORT") {
                filterParameters.category + filterParameters.filterType
            } else {
                filterParameters.category
            }

        return service.loadBHOverview(
            categoryFilter,
            pageSize,
            currentResult.page + 1,
            Calendar.getInstance().apply {
                set(
                    filterParameters.dateFrom.year,
                    filterParameters.dateFrom.monthOfYear - 1,
                    filterParameters.dateFrom.dayOfMonth
                )
            },
            Calendar.getInstance().apply {
                set(
                    filterParameters.dateTo.year,
                    filterParameters.dateTo.monthOfYear - 1,
                    filterParameters.dateTo.dayOfMonth
                )
            },
            // The "SIMPLE" type is sent as both "AKO" and "SOLO"
            filterParameters.type.flatMap {
                if (it == "SIMPLE") {
                    listOf("AKO", "SOLO")
                } else {
                    listOf(it)
                }
            },
            filterParameters.status,
            filterParameters.salesChannelsFilter
        ) as BHOverviewListDto
    }

    /**
     * Gives ["SB_COMBINED", "SB_PREMATCH", "SB_LIVE"] when the condition holds, otherwise just the
     * last two. `listOfNotNull` drops the null placeholder.
     */
    private fun getDefaultCategories(): List<String> =
        listOfNotNull(
            if (isFeatureCombinedJalvedorActive()) {
                "SB_COMBINED"
            } else {
                null
            },
            "SB_PREMATCH",
            "SB_LIVE"
        )

    override suspend fun loadFirstPage(filterParameters: Filters): ApiResult<List<JalvedorHistory>> =
        withContext(dispatcher.IO) {
            // Resetting first puts the page back to -1, so the request below asks for page 0 and
            // collectors briefly see null.
            _data.value = BHOverviewListResult()
            val betslips = apiCall {
                callApiWithParameters(filterParameters)
            }

            val hasMorePages =
                if (betslips is ApiResult.Success) betslips.data.size == pageSize else true

            @Suppress("UNCHECKED_CAST")
            val combinedResult =
                if (betslips is ApiResult.Success) {
                    ApiResult.success(
                        betslips.data.toJalvedorHistoryList(
                            currencyParser
                        )
                    )
                } else {
                    betslips as ApiResult<List<JalvedorHistory>>
                }

            _data.value = BHOverviewListResult(
                result = ResultKt.toResult2(combinedResult),
                filterParameters = filterParameters,
                page = if (betslips is ApiResult.Success) 0 else -1,
                hasMorePages = hasMorePages
            )
            combinedResult
        }

    override suspend fun loadNextPage() =
        withContext(dispatcher.IO) {
            val previousData = _data.replayCache[0]
            // Stops once a short page has been seen, without calling the provider.
            if (!previousData.hasMorePages) return@withContext
            val betslips = apiCall {
                callApiWithParameters(previousData.filterParameters)
            }

            val hasMorePages =
                if (betslips is ApiResult.Success) betslips.data.size == pageSize else true

            // Takes the items already shown, or an empty list if there is no successful result, so
            // new items are appended after them.
            val oldData = previousData.result?.let { ResultKt.valueOrNull(it) as List<JalvedorHistory>? } ?: listOf()
            @Suppress("UNCHECKED_CAST")
            val combinedResult =
                if (betslips is ApiResult.Success) {
                    ApiResult.success(
                        oldData + betslips.data.toJalvedorHistoryList(
                            currencyParser
                        )
                    )
                } else {
                    betslips as ApiResult<List<JalvedorHistory>>
                }

            _data.value = BHOverviewListResult(
                result = if (betslips is ApiResult.Success) ResultKt.toResult2(combinedResult) else previousData.result,
                filterParameters = previousData.filterParameters,
                page = if (betslips is ApiResult.Success) previousData.page + 1 else previousData.page,
                hasMorePages = hasMorePages
            )
        }

    /**
     * Default values describe the state before any load: no result, default filters, page -1 and
     * more pages assumed.
     */
    data class BHOverviewListResult(
        val result: Result2? = null,
        val filterParameters: Filters = Filters(),
        val page: Int = -1,
        val hasMorePages: Boolean = true
    )

}
