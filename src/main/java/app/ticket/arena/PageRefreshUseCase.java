/*
 * BetsPageBaseUseCase bound to a SegmentationRepository; the null check follows the superclass
 * constructor call.
 */
package app.ticket.arena;

import melnotro.bets.BetsPageBaseUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class PageRefreshUseCase extends BetsPageBaseUseCase {
    public PageRefreshUseCase(SegmentationRepository repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
