package melnotro.topbettors;

import fortuna.feature.ticketArena.data.topBettors.TicketArenaTopBettorsRepository;

import melnotro.cy.kotlinTypes.n;
import melnotro.ry.m;
import melnotro.usecase.UseCase;

public final class FirstTopBettorsPageUseCase implements UseCase {
    public final EvlaFenTopBettorsCache loadOptions;
    public final TicketArenaTopBettorsRepository repository;

    public FirstTopBettorsPageUseCase(TicketArenaTopBettorsRepository evlaFenTopBettorsRepository, EvlaFenTopBettorsCache evlaFenTopBettorsCache) {
        m.l(evlaFenTopBettorsRepository, "repository");
        m.l(evlaFenTopBettorsCache, "loadOptions");
        this.repository = evlaFenTopBettorsRepository;
        this.loadOptions = evlaFenTopBettorsCache;
    }

    @Override // melnotro.usecase.UseCase
    public Object invoke(melnotro.hy.c continuation) {
        // The first page is requested with the options loadOptions holds at call time.
        Object requestResult = this.repository.requestFirstPage(this.loadOptions.getOptions(), continuation);
        // A result equal to the d() value is returned unchanged. Any other result is replaced by
        // the n.a singleton.
        return requestResult == melnotro.iy.a_2.d() ? requestResult : n.a;
    }
}
