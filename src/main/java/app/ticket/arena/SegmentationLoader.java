package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.LoadSegmentation;
import melnotro.ry.m;

/**
 * Segmentation loader bound to the bets segmentation repository.
 */
public final class SegmentationLoader extends LoadSegmentation {
    public SegmentationLoader(final BetsSegmentationRepository repository) {
        m.l(repository, "repository");
        super(repository);
    }
}
