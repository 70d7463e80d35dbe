package fortuna.feature.ticketArena.data.topBets

import fortuna.feature.ticketArena.data.BaseSegmentationRepositoryImpl
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.Segmentation
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import melnotro.topbets.SettledTopBetsSegmentationRepository

/** Starts ordered by WINNINGS with no filters. */
internal class SettledTopBetsSegmentationRepositoryImpl :
    SettledTopBetsSegmentationRepository,
    BaseSegmentationRepository by BaseSegmentationRepositoryImpl(Segmentation(SegmentationType.WINNINGS))
