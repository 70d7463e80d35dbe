/*
 * Works out the label and enabled state of a filter apply button by asking the API how many
 * results the current filters would match. invoke first merges the loaded list request options
 * with the filter selections through buildRequestOptions. It then passes every merged field to
 * getJalvedorCount inside apiCall. A successful count picks one of three localised texts, and any
 * result other than ApiResult.Success leaves the count unknown. The class is abstract, so
 * subclasses supply the API, mapper, options use case and localiser.
 */
package fortuna.feature.ticketArena.domain.base.filter

import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.toData
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.LoadRequestOptionsUseCase
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import fortuna.feature.ticketArena.model.SearchType
import melnotro.applybutton.SegmentationResult
import app.dispatch.Localiser

internal abstract class BaseLoadApplyButtonTextUseCaseImpl(
    private val evlaFenApi: EvlaFenApi,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val loadRequestOptionsUseCase: fortuna.feature.ticketArena.domain.base.list.LoadRequestOptionsUseCase,
    private val string: Localiser
) {
    suspend operator fun invoke(
        filters: BaseSegmentationRepository.Filters
    ): SegmentationResult {
        // Base options are loaded again on each call, but only appendCount, orderBy and
        // includeAffiliates are taken from them; every other field comes from filters.
        val requestOptions =
            buildRequestOptions(loadRequestOptionsUseCase(), filters)

        // Stays null unless the call succeeds, so null means the count is unknown, not zero.
        var count: Int? = null

        val result = apiCall {
            // checkNotNull throws IllegalStateException when the base options have no appendCount.
            // Nullable enum and placement values pass through as null and are otherwise converted
            // with toData.
            evlaFenApi.getJalvedorCount(
                fullySettled = checkNotNull(requestOptions.appendCount),
                orderBy = requestOptions.orderBy?.toData(),
                jalvedorType = requestOptions.jalvedorTypes?.map { it.toData() },
                placementTime = requestOptions.placementFilter?.let { configurationMapper.toData(it) },
                ending = requestOptions.endings?.map { it.toData() },
                totalOddsFrom = requestOptions.minimumOdd,
                totalOddsTo = requestOptions.maximumOdd,
                legCountMin = requestOptions.minimumNumberOfLegs,
                legCountMax = requestOptions.maximumNumberOfLegs,
                settlementPercMax = requestOptions.settlementPercMax,
                jalvedorState = requestOptions.jalvedorState?.toData(),
                uniqueUsers = requestOptions.includeAffiliates,
                sportId = requestOptions.predefinedSports,
                categoryId = requestOptions.predefinedCategories,
                tournamentId = requestOptions.predefinedTournaments,
                username = requestOptions.predefinedUsername
            )
        }

        if (result is ApiResult.Success) {
            count = result.data
        }

        // Example: a null count gives the plain apply text and 0 gives the no-results text. A
        // count of 5 gives the plural count text, with 5 passed both as the plural quantity and as
        // the format argument.
        val text = when (count) {
            null -> string.translate(StringKey.JALVEDOR_HISTORY_FILTER_APPLY)
            0 -> string.translate(StringKey.TICKET_ARENA_FILTER_APPLY_NO_RESULTS)
            else -> string.translatePlural(
                StringKey.TICKET_ARENA_FILTER_APPLY_COUNT,
                count,
                count
            )
        }

        // The button stays enabled when the count is unknown, so a failed count request does not
        // block applying; only a confirmed zero disables it.
        return SegmentationResult(
            text = text,
            enabled = count != 0
        )
    }

    /**
     * A pure merge with no network access; its result is exactly the options that invoke sends.
     */
    fun buildRequestOptions(
        listRequestOptions: BetslipRequestOptions,
        filters: BaseSegmentationRepository.Filters
    ): BetslipRequestOptions {
        val base = listRequestOptions
        val updated = filters

        // The arguments are positional, so their order must match the BetslipRequestOptions
        // constructor. The three null slots are always cleared, and autocomplete entries are split
        // by SearchType into sport, category and tournament id lists, each possibly empty. An
        // empty username becomes null, and timeSpan contributes its value.
        return BetslipRequestOptions(
            updated.placementFilter,
            base.appendCount,
            base.orderBy,
            updated.jalvedorTicketSettlementStatus,
            null,
            // Minimum and maximum odds
            updated.jalvedorTotalOdd?.start,
            updated.totalOddValue,
            // Minimum and maximum number of legs
            updated.numberOfLegs?.start?.toInt(),
            updated.legsCount,
            null,
            updated.jalvedorType,
            base.includeAffiliates,
            updated.sportsLeaguesAutocomplete
                .filter { it.type == SearchType.SPORT }
                .map { it.id },
            updated.sportsLeaguesAutocomplete
                .filter { it.type == SearchType.CATEGORY }
                .map { it.id },
            updated.sportsLeaguesAutocomplete
                .filter { it.type == SearchType.TOURNAMENT }
                .map { it.id },
            updated.usernameFilter.takeIf { it.isNotEmpty() },
            updated.timeSpan.value,
            null
        )
    }
}
