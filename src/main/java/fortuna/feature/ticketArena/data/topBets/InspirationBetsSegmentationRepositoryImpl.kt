package fortuna.feature.ticketArena.data.topBets

import fortuna.feature.ticketArena.data.BaseSegmentationRepositoryImpl
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.Segmentation
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import app.ticket.arena.BetsSegmentationRepository

/** Starts ordered by ATTRACTIVITY with no filters. */
internal class InspirationBetsSegmentationRepositoryImpl :
    BetsSegmentationRepository,
    BaseSegmentationRepository by BaseSegmentationRepositoryImpl(Segmentation(SegmentationType.ATTRACTIVITY))
