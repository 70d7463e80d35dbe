/*
 * Empty sub-interface of SegmentationStateContract, implemented by TopBetsUseCaseImpl.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStateContract;

public interface TopBetsSegmentation extends SegmentationStateContract {
}
