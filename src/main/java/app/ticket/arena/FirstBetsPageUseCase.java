/*
 * Pairs a TicketRepository2 with AttractivityJalvedorOptionsUseCase, whose options order by
 * ATTRACTIVITY, for the FirstBetsPageBaseUseCase base.
 */
package app.ticket.arena;

import melnotro.bets.FirstBetsPageBaseUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class FirstBetsPageUseCase extends FirstBetsPageBaseUseCase {
    public FirstBetsPageUseCase(TicketRepository2 repository, AttractivityJalvedorOptionsUseCase loadOptions) {
        super(repository, loadOptions);
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(loadOptions, "loadOptions");
    }
}
