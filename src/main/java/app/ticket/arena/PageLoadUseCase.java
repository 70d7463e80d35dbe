/*
 * BetsPageBaseUseCase over a TicketRepository2; PageRefreshUseCase builds the same base on a
 * SegmentationRepository.
 */
package app.ticket.arena;

import melnotro.bets.BetsPageBaseUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class PageLoadUseCase extends BetsPageBaseUseCase {
    public PageLoadUseCase(TicketRepository2 repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
