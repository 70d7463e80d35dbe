package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation;
import melnotro.ry.m;

/**
 * Observes segmentation from the bets repository; RepositoryFetchUseCase observes the stakes one.
 */
public final class CategorySegmentationUseCase extends ObserveSegmentation {
    public CategorySegmentationUseCase(final BetsSegmentationRepository betsSegmentationRepository) {
        m.l(betsSegmentationRepository, "repository");
        super(betsSegmentationRepository);
    }
}
