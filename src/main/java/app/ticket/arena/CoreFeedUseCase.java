package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation;
import melnotro.ry.m;
import melnotro.topbettors.TopBettorsSegmentationRepository;

/**
 * Observes segmentation from the top bettors repository, which ArenaFeedUseCase also stores.
 */
public final class CoreFeedUseCase extends ObserveSegmentation {
    public CoreFeedUseCase(final TopBettorsSegmentationRepository topBettorsSegmentationRepository) {
        m.l(topBettorsSegmentationRepository, "repository");
        super(topBettorsSegmentationRepository);
    }
}
