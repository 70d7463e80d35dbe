package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStore;
import melnotro.ry.m;

/**
 * Segmentation store over the bets segmentation repository.
 */
public final class FeedUseCase extends SegmentationStore {

    public FeedUseCase(final BetsSegmentationRepository betsSegmentationRepository) {
        m.l(betsSegmentationRepository, "repository");
        super(betsSegmentationRepository);
    }
}
