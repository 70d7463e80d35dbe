package app.ticket.arena;

import melnotro.bets.BetsPageBaseUseCase;
import melnotro.ry.m;

/**
 * Page loader over SegmentationRepository; PageLoadUseCase uses TicketRepository2 instead.
 */
public final class PageRefreshUseCase extends BetsPageBaseUseCase {
    public PageRefreshUseCase(SegmentationRepository repository) {
        m.l(repository, "repository");
        super(repository);
    }
}
