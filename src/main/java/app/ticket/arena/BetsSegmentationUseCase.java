/*
 * Passes a TicketRepository2 to BetsBaseUseCase; the null check runs after the superclass
 * constructor has received it.
 */
package app.ticket.arena;

import melnotro.bets.BetsBaseUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BetsSegmentationUseCase extends BetsBaseUseCase {
    public BetsSegmentationUseCase(TicketRepository2 repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
