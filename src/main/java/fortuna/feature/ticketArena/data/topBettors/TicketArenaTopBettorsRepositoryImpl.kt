package fortuna.feature.ticketArena.data.topBettors

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import fortuna.feature.ticketArena.data.topBettors.model.TopBettorDto
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.Filters
import fortuna.feature.ticketArena.helpers.stepResult
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.paging.PagingSource
import melnotro.search.model.TopBettor

/**
 * Leaderboard pages from GET leaderboard; ALL sends no time span and an empty username filter
 * sends none. The page size is the arena's configured one.
 */
internal class TicketArenaTopBettorsRepositoryImpl(
    api: EvlaFenApi,
    loadConfiguration: ArenaJalvedorEditor,
    topBettorDTOMapper: TopBettorDTOMapper,
) : TicketArenaTopBettorsRepository,
    PagingSource<Filters, TopBettor> by PaginationRepositoryImpl<Filters, TopBettorDto, TopBettor>(
        { filters, page, pageSize, firstRequestTime ->
            api.loadTopBettors(
                timeSpan = filters.timeSpan.value,
                username = filters.usernameFilter.takeIf { it.isNotEmpty() },
                page = page,
                pageSize = pageSize,
                firstRequestTime = firstRequestTime,
            ).stepResult()
        },
        { topBettorDTOMapper(it) },
        loadConfiguration().jalvedorPageSize,
    )
