package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationState;
import melnotro.ry.m;

/**
 * Segmentation state over the bets repository, exposed through TopBetsContract.
 */
public final class TopBetsSegmentationUseCase extends SegmentationState implements TopBetsContract {
    public TopBetsSegmentationUseCase(final BetsSegmentationRepository betsSegmentationRepository) {
        m.l(betsSegmentationRepository, "topBetsSegmentationRepository");
        super(betsSegmentationRepository);
    }

}
