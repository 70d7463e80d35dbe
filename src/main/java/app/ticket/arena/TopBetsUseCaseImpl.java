package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationState;
import melnotro.ry.m;

/**
 * Segmentation state over the stakes repository, exposed through TopBetsSegmentation.
 */
public final class TopBetsUseCaseImpl extends SegmentationState implements TopBetsSegmentation {

    public TopBetsUseCaseImpl(final StakesSegmentationRepository topBetsSegmentationRepository) {
        m.l(topBetsSegmentationRepository, "topBetsSegmentationRepository");
        super(topBetsSegmentationRepository);
    }

}
