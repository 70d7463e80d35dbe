package app.ticket.arena;

import melnotro.bets.BetsBaseUseCase;
import melnotro.ry.m;

/**
 * Bets use case over TicketRepository2 rather than SegmentationRepository.
 */
public final class BetsSegmentationUseCase extends BetsBaseUseCase {
    public BetsSegmentationUseCase(TicketRepository2 repository) {
        m.l(repository, "repository");
        super(repository);
    }
}
