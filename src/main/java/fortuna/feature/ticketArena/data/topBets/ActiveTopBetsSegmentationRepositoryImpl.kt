package fortuna.feature.ticketArena.data.topBets

import fortuna.feature.ticketArena.data.BaseSegmentationRepositoryImpl
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.Segmentation
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import melnotro.activetopbets.ActiveTopBetsSegmentationRepository

/** Starts ordered by STAKE with no filters. */
internal class ActiveTopBetsSegmentationRepositoryImpl :
    ActiveTopBetsSegmentationRepository,
    BaseSegmentationRepository by BaseSegmentationRepositoryImpl(Segmentation(SegmentationType.STAKE))
