package fortuna.feature.ticketArena.data.topBettors

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import melnotro.paging.PagingSource
import melnotro.search.model.TopBettor

/** Paged top bettors leaderboard, requested with the time span and usernames of the filters. */
interface TicketArenaTopBettorsRepository : PagingSource<BaseSegmentationRepository.Filters, TopBettor>
