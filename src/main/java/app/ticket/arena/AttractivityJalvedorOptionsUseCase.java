/*
 * Request-options loader that takes a SegmentationLoader and supplies fixed betslip options
 * ordered by attractivity.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.LoadRequestOptionsUseCase;
import fortuna.feature.ticketArena.model.BetslipRequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class AttractivityJalvedorOptionsUseCase extends LoadRequestOptionsUseCase implements JalvedorOptionsProvider {
    public AttractivityJalvedorOptionsUseCase(final SegmentationLoader segmentationLoader) {
        super(segmentationLoader);
        Intrinsics.checkNotNullParameter(segmentationLoader, "loadSegmentation");
    }

    @Override
    public BetslipRequestOptions getRequestOptions() {
        // Builds a new options object on each call. The second argument is FALSE, where
        // StakeJalvedorOptionsUseCase passes TRUE, and every field after the order is null.
        return new BetslipRequestOptions(null, Boolean.FALSE, BetslipRequestOptions.OrderBy.ATTRACTIVITY, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
