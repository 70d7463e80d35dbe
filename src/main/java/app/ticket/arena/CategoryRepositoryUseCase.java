/*
 * BetsBaseUseCase built on a SegmentationRepository, the same base that BetsSegmentationUseCase
 * builds on a TicketRepository2.
 */
package app.ticket.arena;

import melnotro.bets.BetsBaseUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryRepositoryUseCase extends BetsBaseUseCase {
    public CategoryRepositoryUseCase(SegmentationRepository repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
