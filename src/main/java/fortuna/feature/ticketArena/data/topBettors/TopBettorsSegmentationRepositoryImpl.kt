package fortuna.feature.ticketArena.data.topBettors

import fortuna.feature.ticketArena.data.BaseSegmentationRepositoryImpl
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.Segmentation
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import melnotro.topbettors.TopBettorsSegmentationRepository

/** Starts ordered by TOP_BETTORS with no filters. */
internal class TopBettorsSegmentationRepositoryImpl :
    TopBettorsSegmentationRepository,
    BaseSegmentationRepository by BaseSegmentationRepositoryImpl(Segmentation(SegmentationType.TOP_BETTORS))
