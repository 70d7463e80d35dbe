/*
 * Bets-side filter applier. SegmentationFilterApplier receives the segmentation type, a
 * BetsSegmentationRepository and FirstBetsPageUseCase, in that order. InspirationsPageUseCase
 * builds the same base from the stakes repository and page loader. Both arguments here are
 * null-checked only after the super call.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository;
import fortuna.feature.ticketArena.domain.base.list.SegmentationFilterApplier;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies segmentation filters of type JALVEDOR_INSPIRATIONS, with first pages from
 * FirstBetsPageUseCase.
 */
public final class InspirationsSegmentUseCase extends SegmentationFilterApplier {
    public InspirationsSegmentUseCase(final BetsSegmentationRepository betsSegmentationRepository, final FirstBetsPageUseCase firstBetsPageUseCase) {
        super(BaseSegmentationRepository.SegmentationType.JALVEDOR_INSPIRATIONS, betsSegmentationRepository, firstBetsPageUseCase);
        Intrinsics.checkNotNullParameter(betsSegmentationRepository, "betsSegmentationRepository");
        Intrinsics.checkNotNullParameter(firstBetsPageUseCase, "firstBetsPageBaseUseCase");
    }
}
