package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStore;
import melnotro.ry.m;
import melnotro.topbettors.TopBettorsSegmentationRepository;

/**
 * Store built on the top bettors repository, not the bets repository.
 */
public final class ArenaFeedUseCase extends SegmentationStore {
    public ArenaFeedUseCase(final TopBettorsSegmentationRepository topBettorsSegmentationRepository) {
        m.l(topBettorsSegmentationRepository, "repository");
        super(topBettorsSegmentationRepository);
    }
}
