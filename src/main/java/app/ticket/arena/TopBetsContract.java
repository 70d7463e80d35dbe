/*
 * Empty sub-interface of SegmentationStateContract, implemented by TopBetsSegmentationUseCase.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStateContract;

public interface TopBetsContract extends SegmentationStateContract {
}
