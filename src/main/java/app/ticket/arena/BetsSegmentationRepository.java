/*
 * Empty sub-interface of BaseSegmentationRepository; several use cases here take it as their
 * repository.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository;

public interface BetsSegmentationRepository extends BaseSegmentationRepository {
}
