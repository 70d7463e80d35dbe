/*
 * SegmentationStore bound to a StakesSegmentationRepository; the repository is null-checked only
 * after the superclass constructor has received it.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStore;
import kotlin.jvm.internal.Intrinsics;

public final class StakesFeedUseCase extends SegmentationStore {

    public StakesFeedUseCase(final StakesSegmentationRepository stakesSegmentationRepository) {
        super(stakesSegmentationRepository);
        Intrinsics.checkNotNullParameter(stakesSegmentationRepository, "repository");
    }
}
