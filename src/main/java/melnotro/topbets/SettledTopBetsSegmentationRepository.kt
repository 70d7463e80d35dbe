package melnotro.topbets

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository

/** Segmentation (order and filters) of the settled top bets list. */
interface SettledTopBetsSegmentationRepository : BaseSegmentationRepository
