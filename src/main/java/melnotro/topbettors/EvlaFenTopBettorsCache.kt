package melnotro.topbettors

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository

/** Filters the top bettors leaderboard is requested with: those of the top bettors segmentation. */
class EvlaFenTopBettorsCache(private val topBettorsListUseCase: TopBettorsListUseCase) : TopBettorsSegment {
    fun getOptions(): BaseSegmentationRepository.Filters = topBettorsListUseCase().filters
}
