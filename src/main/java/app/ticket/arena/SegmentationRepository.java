/*
 * Empty sub-interface of BaseBetsRepository, taken as the repository type by several use cases
 * here.
 */
package app.ticket.arena;

import melnotro.bets.BaseBetsRepository;

public interface SegmentationRepository extends BaseBetsRepository {
}
