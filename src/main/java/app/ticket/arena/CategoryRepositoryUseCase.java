package app.ticket.arena;

import melnotro.bets.BetsBaseUseCase;
import melnotro.ry.m;

/**
 * Bets use case over SegmentationRepository rather than TicketRepository2.
 */
public final class CategoryRepositoryUseCase extends BetsBaseUseCase {
    public CategoryRepositoryUseCase(SegmentationRepository repository) {
        m.l(repository, "repository");
        super(repository);
    }
}
