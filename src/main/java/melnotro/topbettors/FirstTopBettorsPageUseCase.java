/*
 * Requests the first page of top bettors from the repository, using options taken from the cache,
 * through a coroutine-style call that either suspends or completes with Unit.
 */
package melnotro.topbettors;

import fortuna.feature.ticketArena.data.topBettors.TicketArenaTopBettorsRepository;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import melnotro.usecase.UseCase;

public final class FirstTopBettorsPageUseCase implements UseCase {
    /**
     * Read on every invoke, so the options it reports at call time are the ones sent.
     */
    public final EvlaFenTopBettorsCache loadOptions;
    public final TicketArenaTopBettorsRepository repository;

    public FirstTopBettorsPageUseCase(TicketArenaTopBettorsRepository evlaFenTopBettorsRepository, EvlaFenTopBettorsCache evlaFenTopBettorsCache) {
        Intrinsics.checkNotNullParameter(evlaFenTopBettorsRepository, "repository");
        Intrinsics.checkNotNullParameter(evlaFenTopBettorsCache, "loadOptions");
        this.repository = evlaFenTopBettorsRepository;
        this.loadOptions = evlaFenTopBettorsCache;
    }

    @Override // melnotro.usecase.UseCase
    public Object invoke(kotlin.coroutines.Continuation continuation) {
        // The continuation is passed through unchanged, so this method keeps no state of its own
        // between suspension and resumption.
        Object requestResult = this.repository.requestFirstPage(this.loadOptions.getOptions(), continuation);
        // A result equal to the getCOROUTINE_SUSPENDED() value is returned unchanged. Any other result is replaced by
        // the Unit.INSTANCE singleton.
        return requestResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? requestResult : Unit.INSTANCE;
    }
}
