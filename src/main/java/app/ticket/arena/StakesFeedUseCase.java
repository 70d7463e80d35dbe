package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStore;
import melnotro.ry.m;

/**
 * Segmentation store over the stakes segmentation repository, kept separate from bets.
 */
public final class StakesFeedUseCase extends SegmentationStore {

    public StakesFeedUseCase(final StakesSegmentationRepository stakesSegmentationRepository) {
        m.l(stakesSegmentationRepository, "repository");
        super(stakesSegmentationRepository);
    }
}
