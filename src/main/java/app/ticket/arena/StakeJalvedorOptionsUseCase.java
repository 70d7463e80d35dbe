/*
 * Request-options loader fed by a StakeSegmentationLoader that returns fixed betslip options
 * ordered by stake.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.LoadRequestOptionsUseCase;
import fortuna.feature.ticketArena.model.BetslipRequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class StakeJalvedorOptionsUseCase extends LoadRequestOptionsUseCase {
    public StakeJalvedorOptionsUseCase(final StakeSegmentationLoader stakeSegmentationLoader) {
        super(stakeSegmentationLoader);
        Intrinsics.checkNotNullParameter(stakeSegmentationLoader, "loadSegmentation");
    }

    @Override
    public BetslipRequestOptions getRequestOptions() {
        // Built fresh on each call with TRUE as the second argument, where the attractivity
        // variant passes FALSE; every field after the order is null.
        return new BetslipRequestOptions(null, Boolean.TRUE, BetslipRequestOptions.OrderBy.STAKE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
