package app.ticket.arena;

import melnotro.bets.FirstBetsPageBaseUseCase;
import melnotro.ry.m;

/**
 * First page of bets from TicketRepository2, requested with attractivity ordering.
 */
public final class FirstBetsPageUseCase extends FirstBetsPageBaseUseCase {
    public FirstBetsPageUseCase(TicketRepository2 repository, AttractivityJalvedorOptionsUseCase loadOptions) {
        m.l(repository, "repository");
        m.l(loadOptions, "loadOptions");
        super(repository, loadOptions);
    }
}
