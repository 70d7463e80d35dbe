/*
 * Filter applier for the stakes side that wires a StakesSegmentationRepository and
 * FirstStakesPageUseCase into SegmentationFilterApplier. It mirrors InspirationsSegmentUseCase,
 * which uses the bets repository and the bets first-page loader instead.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationFilterApplier;
import kotlin.jvm.internal.Intrinsics;

public final class InspirationsPageUseCase extends SegmentationFilterApplier {


    public InspirationsPageUseCase(final StakesSegmentationRepository stakesSegmentationRepository, final FirstStakesPageUseCase firstStakesPageUseCase) {
        // Passes null as the segmentation type, where InspirationsSegmentUseCase passes
        // JALVEDOR_INSPIRATIONS.
        super(null, stakesSegmentationRepository, firstStakesPageUseCase);
        Intrinsics.checkNotNullParameter(stakesSegmentationRepository, "betsSegmentationRepository");
        Intrinsics.checkNotNullParameter(firstStakesPageUseCase, "firstBetsPageBaseUseCase");

    }

}
