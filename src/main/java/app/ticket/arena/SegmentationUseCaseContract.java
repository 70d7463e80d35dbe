/*
 * Empty sub-interface of SegmentationStateContract, implemented here by TopBetsUseCase.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStateContract;

public interface SegmentationUseCaseContract extends SegmentationStateContract {
}
