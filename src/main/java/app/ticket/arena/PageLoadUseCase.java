package app.ticket.arena;

import melnotro.bets.BetsPageBaseUseCase;
import melnotro.ry.m;

/**
 * Page loader over TicketRepository2; PageRefreshUseCase uses SegmentationRepository instead.
 */
public final class PageLoadUseCase extends BetsPageBaseUseCase {
    public PageLoadUseCase(TicketRepository2 repository) {
        m.l(repository, "repository");
        super(repository);
    }
}
