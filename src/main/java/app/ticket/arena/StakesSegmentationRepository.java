/*
 * Empty sub-interface of BaseSegmentationRepository taken by the stakes-side use cases here.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository;

public interface StakesSegmentationRepository extends BaseSegmentationRepository {
}
