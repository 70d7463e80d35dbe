package melnotro.activetopbets

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository

/** Segmentation (order and filters) of the running top bets list. */
interface ActiveTopBetsSegmentationRepository : BaseSegmentationRepository
