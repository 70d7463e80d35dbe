/*
 * Specialises BaseSegmentationRepository for top bettors without adding members.
 */
package melnotro.topbettors;

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository;

public interface TopBettorsSegmentationRepository extends BaseSegmentationRepository {
}
