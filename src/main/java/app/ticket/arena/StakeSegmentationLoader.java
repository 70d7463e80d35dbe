package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.LoadSegmentation;
import melnotro.ry.m;

/**
 * Segmentation loader bound to the stakes segmentation repository.
 */
public final class StakeSegmentationLoader extends LoadSegmentation {
    public StakeSegmentationLoader(final StakesSegmentationRepository repository) {
        m.l(repository, "repository");
        super(repository);
    }

}
