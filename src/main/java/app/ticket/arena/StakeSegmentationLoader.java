/*
 * LoadSegmentation over a StakesSegmentationRepository, the loader StakeJalvedorOptionsUseCase
 * takes; SegmentationLoader is its bets counterpart.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.LoadSegmentation;
import kotlin.jvm.internal.Intrinsics;

public final class StakeSegmentationLoader extends LoadSegmentation {
    public StakeSegmentationLoader(final StakesSegmentationRepository repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }

}
