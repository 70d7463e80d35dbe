package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationFilterApplier;
import melnotro.ry.m;

/**
 * Filter applier over the stakes repository and stake-ordered first pages.
 */
public final class InspirationsPageUseCase extends SegmentationFilterApplier {


    public InspirationsPageUseCase(final StakesSegmentationRepository stakesSegmentationRepository, final FirstStakesPageUseCase firstStakesPageUseCase) {
        m.l(stakesSegmentationRepository, "betsSegmentationRepository");
        m.l(firstStakesPageUseCase, "firstBetsPageBaseUseCase");
        // Passes null as the segmentation type, where InspirationsSegmentUseCase passes
        // JALVEDOR_INSPIRATIONS.
        super(null, stakesSegmentationRepository, firstStakesPageUseCase);

    }

}
