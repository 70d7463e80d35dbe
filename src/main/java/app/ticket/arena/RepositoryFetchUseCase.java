package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation;
import melnotro.ry.m;

/**
 * Observes segmentation from the stakes repository; CategorySegmentationUseCase observes the bets
 * one.
 */
public final class RepositoryFetchUseCase extends ObserveSegmentation {
    public RepositoryFetchUseCase(final StakesSegmentationRepository repository) {
        m.l(repository, "repository");
        super(repository);
    }
}
