/*
 * Pages sport search results by delegating PagingSource to a PaginationRepositoryImpl built from a
 * fetch lambda, a mapper and the configured page size. The mapper turns each SearchResultDto into
 * a SearchSportResult and makes each index pair an inclusive IntRange, so start 0 and end 3 give
 * 0..3.
 */
package fortuna.feature.ticketArena.data.search

import fortuna.feature.ticketArena.data.IndicesDto
import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.SearchEventKindDto
import fortuna.feature.evlaFen.data.SearchResultDto
import fortuna.feature.evlaFen.data.SearchTypeDto
import fortuna.feature.ticketArena.data.EvlaFenSearchSportsApi
import fortuna.feature.ticketArena.helpers.toPagingData
import fortuna.feature.ticketArena.model.SearchEventKind
import fortuna.feature.ticketArena.model.SearchType
import melnotro.configuration.ArenaJalvedorController
import melnotro.arena.ArenaJalvedorSnapshot
import melnotro.paging.PagingSource
import melnotro.search.model.SearchSportResult

internal class SearchSportsRepositoryImpl(
    api: EvlaFenSearchSportsApi,
    private val searchConfiguration: ArenaJalvedorController,
    private val getSuggestedMarketsUseCase: ArenaJalvedorSnapshot,
) : SearchSportsRepository,
    PagingSource<SearchSportRequest, SearchSportResult> by PaginationRepositoryImpl(
        call = { searchRequest: SearchSportRequest, page, limit: Int, offset: String? ->
            if (searchRequest.searchValue.length < 2) { // too short to search, show the suggested markets instead
                // Queries shorter than two characters, e.g. "" or "f", skip the API; page, limit
                // and types are ignored here.
                val result = getSuggestedMarketsUseCase().toPagingData()
                // The incoming offset passes through with both flags false, and only the results
                // of the converted snapshot are kept.
                PagingSource.PagingData(PagingSource.PagingInfo(offset, false, false), result.results)
            } else {
                // Two or more characters, even "  ", go to the search API unchanged, together with
                // the types, page and limit.
                api.search(searchRequest.searchValue, searchRequest.types, page, limit).toPagingData()
            }
        },
        mapper = { input: SearchResultDto ->
            SearchSportResult(
                requireNotNull(input.id).toInt(),
                when (requireNotNull(input.type)) {
                    // Every field but icon goes through requireNotNull, so one incomplete result
                    // throws IllegalArgumentException; these when expressions must cover each DTO
                    // value, so any new value needs a branch here.
                    SearchTypeDto.SPORT -> SearchType.SPORT
                    SearchTypeDto.CATEGORY -> SearchType.CATEGORY
                    SearchTypeDto.TOURNAMENT -> SearchType.TOURNAMENT
                },
                when (requireNotNull(input.eventKind)) {
                    SearchEventKindDto.PREMATCH -> SearchEventKind.PREMATCH
                    SearchEventKindDto.LIVE -> SearchEventKind.LIVE
                    SearchEventKindDto.IVG -> SearchEventKind.IVG
                },
                requireNotNull(input.name),
                input.icon,
                requireNotNull(input.value),
                requireNotNull(input.indices).map { dto: IndicesDto ->
                    IntRange(
                        requireNotNull(dto.start).toInt(),
                        requireNotNull(dto.end).toInt()
                    )
                }
            )
        },
        pageSize = searchConfiguration.configuration.pageSize
    )
